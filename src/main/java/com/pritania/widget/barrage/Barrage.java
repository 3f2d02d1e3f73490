package com.pritania.widget.barrage;

/**
 * One barrage line: its text and the url of the picture shown before it.
 */
public class Barrage {

    final String text;
    final String imgUrl;

    public Barrage(String text, String imgUrl) {
        this.text = text;
        this.imgUrl = imgUrl;
    }
}
