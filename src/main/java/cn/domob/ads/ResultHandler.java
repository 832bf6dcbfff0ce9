/*
 * Receives the offer-list reply for an ActionSender and marks the host view's data as ready. It
 * draws the list, or the fallback template, only if the template has already loaded.
 */
package cn.domob.ads;

class ResultHandler implements OfferListListener {
  final ActionSender owner;

  ResultHandler(ActionSender owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(OfferResponse result) {
    owner.result = result;
    if (result != null) {      
      owner.host.dataReady = true;
      if (owner.host.templateLoaded) {
        owner.host.showOfferList(result.getRawResponse(), result.getItems());
      }
    }
  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    if (owner.controller.getListener() != null) {      
      owner.controller.getListener().onError(errorResponse);
    }
    if (errorResponse != null)
      ActionSender.logger.error("" + errorResponse.toString());

    // An error also marks the data as ready, after the listener has been told.
    owner.host.dataReady = true;
    if (owner.host.templateLoaded) {
      owner.host.invokeInitTemplate();
    }
  }
}
