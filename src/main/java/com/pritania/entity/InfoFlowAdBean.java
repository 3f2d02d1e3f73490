/*
 * Holds one Ad, an interface whose only method is destroy. The field stays null until set from
 * outside.
 */
package com.pritania.entity;

public class InfoFlowAdBean {
    private Ad ad;

    public Ad getAd() {
        return ad;
    }

    public interface Ad {
        void destroy();
    }
}
