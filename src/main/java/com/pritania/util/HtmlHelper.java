package com.pritania.util;

public class HtmlHelper {
    /** Wraps an HTML fragment in a page that fits the screen width, images included. */
    public static String getHtmlData(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}*{margin:0;padding:0;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
