package com.garbera.mq.widget.dialog;
