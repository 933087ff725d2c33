/*
 * Resource proxy that passes every request to osmdroid's default proxy except the person
 * identifier, for which both the bitmap and the drawable come back null.
 */
package com.gardebex.view.navielmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

public class DraravexResourceProxy extends DefaultResourceProxyImpl {

    private final Context mContext;

    public DraravexResourceProxy(final Context pContext) {
        super(pContext);
        mContext = pContext;
    }

    @Override
    public Bitmap getBitmap(final ResourceProxy.bitmap pResIdentifier) {
        switch (pResIdentifier)
        {
            case person:
                // Callers that ask for person must handle a null result.
                return null;

            default:
                return super.getBitmap(pResIdentifier);
        }
    }

    @Override
    public Drawable getDrawable(final ResourceProxy.bitmap pResIdentifier) {
        switch (pResIdentifier)
        {
            case person:
            {
                return null;
            }

            default:
                return super.getDrawable(pResIdentifier);
        }
    }
}
