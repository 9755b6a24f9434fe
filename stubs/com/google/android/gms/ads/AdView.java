// Stand-in for the mobile ads SDK's banner view (no registry serves the SDK): an empty view that
// the layouts inflate; loading a request shows nothing, and like a banner without an ad it takes
// no height.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), 0);
    }

    /** Loads the banner for the request: there is no ad server, so nothing is shown. */
    public void loadAd(AdRequest request) {
    }
}
