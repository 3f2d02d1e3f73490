// Stand-in for SVGAPlayer (com.opensource.svgaplayer.SVGAVideoEntity): a decoded animation (holds nothing here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
