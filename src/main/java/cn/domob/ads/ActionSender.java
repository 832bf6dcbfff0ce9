package cn.domob.ads;

import java.util.HashMap;

class ActionSender {

  static AdLogger logger = new AdLogger(ActionSender.class.getSimpleName());

  OfferResponse result = new OfferResponse();

  OfferWallView host;
  AdController controller;
  String urlA;
  String urlB;
  String urlC;

  ActionSender(OfferWallView host, AdController controller) {
    this.host = host;
    this.controller = controller;
    urlA = PrefsStore.getInstance().getArp(host.getContext());
    urlB = PrefsStore.getInstance().getErp(host.getContext());
    urlC = PrefsStore.getInstance().getCrp(host.getContext());
  }

  public OfferResponse getResult() {
    return result;
  }

  protected void submitAppeal(String name, String id, String email) {
    HashMap params = new HashMap();
    params.put("name", name);
    params.put("id", id);
    params.put("email", email);
    params.put("orid", "" + System.currentTimeMillis());

    new OfferApiClient(host.getContext()).requestAppeal(
        new SubmitSuccessHandler(this), params);
  }

  protected void sendReport(String urlC2, String query, String adId, String tr) {
    HashMap temp = new HashMap();
    temp.put("rpURL", urlC2);

    if (adId != null)
      temp.put("id", adId);

    temp.put("type", query);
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

  protected void reportWithUrlC(String query, String adId, String tr) {
    sendReport(urlC, query, adId, tr);
  }

  protected void reportWithUrlB(String query, String adId, String tr) {
    sendReport(urlB, query, adId, tr);
  }

  protected void reportWithUrlA(String query, String pixels, String slot) {
    sendReport(urlA, query, pixels, slot);
  }

  protected void reportIdsAndTrs(String query, String ids, String trs) {
    HashMap temp = new HashMap();
    temp.put("rpURL", urlB);
    temp.put("type", query);
    temp.put("ids", ids);
    temp.put("trs", trs);
    IncidentReporter.sendReport(host.getContext(), temp);
  }
}
