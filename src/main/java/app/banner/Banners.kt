package app.banner

import android.content.Context
import android.view.View

/** Shows [notice] in the banner [view] (a banner layout). */
fun bindBanner(view: View, context: Context, notice: Notice) = BannerViews.bind(view, context, notice)

/** Fades the banner out and hides it. */
fun View.hideBanner() = BannerViews.fadeOut(this, true)
