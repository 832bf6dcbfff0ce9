/*
 * Sends the offer-wall network calls for one OfferWallView: fetching the offer list, submitting an
 * appeal, and posting click, event and activation reports. The three report addresses are read
 * from PrefsStore once, in the constructor, so addresses saved later by AdController.applyConfig
 * reach only senders created after that. Replies come back through ResultHandler, which stores the
 * list in result, and through SubmitSuccessHandler, which shows a toast.
 */
package cn.domob.ads;

import java.util.HashMap;

class ActionSender {

  static AdLogger logger = new AdLogger(ActionSender.class.getSimpleName());

  /**
   * Starts as an empty OfferResponse and is replaced, possibly by null, each time ResultHandler
   * receives a reply.
   */
  OfferResponse result = new OfferResponse();

  OfferWallView host;
  AdController controller;
  String arpUrl;
  String erpUrl;
  String crpUrl;

  ActionSender(OfferWallView host, AdController controller) {
    this.host = host;
    this.controller = controller;
    arpUrl = PrefsStore.getInstance().getArp(host.getContext());
    erpUrl = PrefsStore.getInstance().getErp(host.getContext());
    crpUrl = PrefsStore.getInstance().getCrp(host.getContext());
  }

  public OfferResponse getResult() {
    return result;
  }

  protected void submitAppeal(String name, String id, String email) {
    HashMap params = new HashMap();
    params.put("name", name);
    params.put("id", id);
    params.put("email", email);
    // orid carries the current time in milliseconds, as requestOfferList also sends it.
    params.put("orid", "" + System.currentTimeMillis());

    new OfferApiClient(host.getContext()).requestAppeal(
        new SubmitSuccessHandler(this), params);
  }

  protected void sendReport(String reportUrl, String query, String adId, String tr) {
    HashMap temp = new HashMap();
    temp.put("rpURL", reportUrl);

    if (adId != null)
      temp.put("id", adId);

    temp.put("type", query);
    // A tracking value is signed with the server key and device id only when present, and the
    // nonce and signature are sent with it as rnd and vcode.
    if (tr != null) {
      SignedParams signedParams = SignatureBuilder.build(
          SdkCredentials.getServerKey(),
          DeviceUtils.getDeviceId(host.getContext()), tr);

      temp.put("tr", tr);
      temp.put("rnd", signedParams.getNonce());
      temp.put("vcode", signedParams.getSignature());
    }
    IncidentReporter.sendReport(host.getContext(), temp);
  }

  protected void requestOfferList() {
    HashMap params = new HashMap();
    params.put("orid", "" + System.currentTimeMillis());

    new OfferApiClient(host.getContext()).requestOfferList(new ResultHandler(this),
        params);
  }

  protected void reportClick(String type, String adId, String tr) {
    sendReport(crpUrl, type, adId, tr);
  }

  protected void reportEvent(String type, String adId, String tr) {
    sendReport(erpUrl, type, adId, tr);
  }

  protected void reportActivation(String type, String adId, String tr) {
    sendReport(arpUrl, type, adId, tr);
  }

  /**
   * Sends several ids and trs in one report to the event address, without the signing that
   * sendReport applies.
   */
  protected void reportIdsAndTrs(String query, String ids, String trs) {
    HashMap temp = new HashMap();
    temp.put("rpURL", erpUrl);
    temp.put("type", query);
    temp.put("ids", ids);
    temp.put("trs", trs);
    IncidentReporter.sendReport(host.getContext(), temp);
  }
}
