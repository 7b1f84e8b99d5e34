package com.garbera.mq;

public final class R {

}
