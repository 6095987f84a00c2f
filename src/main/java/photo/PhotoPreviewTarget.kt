package photo

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velrevel.client.panel.R

/** Shows a loaded photo in the preview image of a photo screen, while that screen has a view. */
class PhotoPreviewTarget(private val fragment: Fragment) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        fragment.view?.findViewById<ImageView>(R.id.givPhoto)?.setImageDrawable(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        fragment.view?.findViewById<ImageView>(R.id.givPhoto)?.setImageDrawable(placeholder)
    }
}
