package com.dorvevia.keyboard.application.view;

import android.os.Bundle;

class CommitReceiver implements b.g.h.b.d.a_2 {
    final MimeEditText owner;

    CommitReceiver(MimeEditText owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(b.g.h.b.e inputContentInfo, int flags, Bundle opts) {
        return this.owner.commitCallback.commitContent(inputContentInfo, flags, opts, this.owner.mimeTypes);
    }
}
