// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi): only the type; the app calls
// none of its members.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
