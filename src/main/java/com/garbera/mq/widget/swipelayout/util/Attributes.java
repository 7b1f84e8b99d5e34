package com.garbera.mq.widget.swipelayout.util;

/**
 * The served swipe library's attributes (Attributes.Mode) under this package's name.
 */
public class Attributes extends com.daimajia.swipe.util.Attributes {
}
