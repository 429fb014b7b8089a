/*
 * Applies a loaded drawable to an image view on the details handler, guarding against views that
 * were given a different tag in the meantime.
 */
package com.garrofen.mocha.danpin.video;

import android.graphics.drawable.Drawable;

final class SetImageRunnable
    implements Runnable
{

    final ImageLoadCallback parent;
    final Drawable drawable;

    SetImageRunnable(ImageLoadCallback parent, Drawable drawable)
    {
        this.parent = parent;
        this.drawable = drawable;
    }

    @Override
    public final void run()
    {
        // only set the image if the view is still tagged with the loaded key
        if(parent.view != null && parent.key.equals(parent.view.getTag()))
        {
            // If the view's tag changed after the request, for example to another key, equals
            // fails and this late drawable is discarded.
            parent.view.setImageDrawable(drawable);
        }
    }
}
