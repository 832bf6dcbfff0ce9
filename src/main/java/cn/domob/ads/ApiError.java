/*
 * Holds an API error's code and text, set through setters; toString prints both as ErrorInfo.
 */
package cn.domob.ads;

public class ApiError {
    String code;
    String text;

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ErrorInfo [code=" + code + ", text=" + text + "]";
    }
}
