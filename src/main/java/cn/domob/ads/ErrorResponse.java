/*
 * Parses a server error body that holds an "error" object with code and text, plus an optional
 * top-level sid. parse returns the filled object only when that "error" object is present,
 * otherwise null.
 */
package cn.domob.ads;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ErrorResponse {

	private static AdLogger logger = new AdLogger(
			ErrorResponse.class.getSimpleName());

	private String sid = "";
	private ApiError errorInfo = new ApiError();

	protected static ErrorResponse parse(String errorResponse) {
		ErrorResponse errorResponseObject = new ErrorResponse();
		if (errorResponseObject.parseError(errorResponse)) {
			logger.info("OfferWall response is ok.");
		} else {
			errorResponseObject = null;
		}
		return errorResponseObject;
	}

	private boolean parseError(String response) {
		try {
			JSONObject jsonObject = new JSONObject(new JSONTokener(response));

			// A body without an "error" key falls through to false, so a normal payload is not
			// taken for an error; missing code or text become null, not empty.
			if (jsonObject.has("error")) {
				JSONObject errJson = jsonObject.getJSONObject("error");
				errorInfo.code = errJson.optString("code",null);
				errorInfo.text = errJson.optString("text",null);
				sid = jsonObject.optString("sid","");
				return true;
			}

		} catch (Exception e) {
			logger.logException(e);

		}

		return false;
	}

	@Override
	public String toString() {
		return "OErrorInfo [sid=" + sid + ", errorInfo=" + errorInfo
				+ "]";

	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setErrorInfo(ApiError errorInfo) {
		this.errorInfo = errorInfo;
	}

}
