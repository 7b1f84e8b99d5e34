package com.garbera.mq.common;
