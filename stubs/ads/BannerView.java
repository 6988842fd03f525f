// Stand-in for an ad network's banner (an ad network is not rebuilt): a plain strip with the word "Ad".
package ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
    public BannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setPadding(0, 16, 0, 16);
        setBackgroundColor(0xFFE0E0E0);
        setTextColor(0xFF202020);
    }
}
