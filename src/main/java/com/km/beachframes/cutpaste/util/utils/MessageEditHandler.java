package com.km.beachframes.cutpaste.util.utils;

import android.os.Handler;
import android.os.Message;

//Handler callback that opens the screen's edit action on any message.
class MessageEditHandler implements Handler.Callback {
     private final AdvancedImageDisplayScreen screen;

    MessageEditHandler(AdvancedImageDisplayScreen screen) {
    	this.screen = screen;
    }

    @Override
    public boolean handleMessage(Message msg) {
    	// onEdit receives a null View here, and the message is always reported as handled.
    	screen.onEdit(null);
        return true;
    }
}
