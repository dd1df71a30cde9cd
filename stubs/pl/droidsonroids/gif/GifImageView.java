// Stand-in for android-gif-drawable's view: its decoder is a native library built for Android
// that cannot load under Robolectric. A plain ImageView; setBackgroundResource shows the GIF.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
