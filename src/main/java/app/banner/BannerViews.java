/*
 * Binds a notice's message, severity styling, close button and action onto a banner layout, and
 * fades or hides that banner. bind and bindBannerLayout find the same five views, one from a plain
 * view tree by id and the other from a generated binding. Both pass them to bindViews, which does
 * all the styling and wiring. Hiding goes through ViewAnimator with a 300 ms fade or sets
 * visibility directly; fadeOut ends at GONE, setBannerVisible at INVISIBLE.
 */
package app.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sync2.ColorUtils;
import app.sync2.ViewAnimator;
import com.calralia.drive.R;

import kotlin.Unit;

import databinding.BannerBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class BannerViews {

    /** Hides the banner {@code target} with its fade. */
    public static final void fadeOut(View target) {
        fadeOut(target, true);
    }

    /**
     * With animate set, the view fades over 300 ms and becomes GONE only in the end action, so it
     * keeps its layout space until the fade ends. Without it, the view goes GONE at once.
     */
    public static final void fadeOut(View target, boolean animate) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        if(animate) {
            final View view = target;
            final class HideAction extends Lambda implements Function0 {
                HideAction() {
                    super(0);
                }

                public final void hide() {
                    // 8 is View.GONE; it is set from the end action so it happens after the fade,
                    // not before.
                    view.setVisibility(8);
                }

                @Override
                public Object invoke() {
                    hide();
                    return Unit.INSTANCE;
                }
            }
            ViewAnimator.fadeOutThen$default(view, 300L, 0.0F, new HideAction(), 4, null);
        } else {
            target.setVisibility(8);
        }
    }

    /**
     * When bit 1 of mask is set, animate is replaced by true; otherwise the given value is passed
     * on. Example: mask 1 with animate false still fades.
     */
    public static void fadeOut$default(View view, boolean animate, int mask, Object marker) {
        BannerViews.fadeOut(view, ((mask & 1) != 0) ? true : animate);
    }

    /**
     * Hides the banner container in both branches. Animated, it fades over 300 ms; otherwise it
     * becomes INVISIBLE (4) at once and keeps its space in the layout. A null binding does
     * nothing.
     */
    public static final void setBannerVisible(BannerBinding binding, boolean animate) {
        if (binding == null) {
            return;
        }

        if (animate) {
            ViewAnimator.fadeOutThen$default(binding.bannerContainer, 300L, 0.0F, null, 12, null);
        } else {
            binding.bannerContainer.setVisibility(4);
        }
    }



    /**
     * Styles the container and its four children for one notice, then shows the container,
     * animated or not, as the notice asks. The container's animation state is reset through
     * ViewAnimator before any content is set.
     */
    private static final void bindViews(Context context, Notice data, ConstraintLayout bannerContainer, TextView label, ImageView bannerIcon, ImageButton btnClose, TextView btnAction) {
        ViewAnimator.reset$default(bannerContainer, false, 1, null);
        label.setVisibility(0);
        label.setText(data.getMessage());
        final Severity severity = data.getSeverity();
        // Each known severity takes a content colour from the theme for the text and the close
        // button tint. Only WARNING tints the icon in a separate theme colour, and only ERROR uses
        // the error background and colour. Any other severity changes no colour, background, icon
        // or close button.
        switch (severity) {
            case INFO: {
                int color = ColorUtils.getAttrColor(context, R.attr.bannerContentColor);
                bannerContainer.setBackgroundResource(2131230846);
                label.setTextColor(color);
                // Only INFO sets the icon's drawable here; the other severities keep the drawable
                // the view already has.
                bannerIcon.setImageResource(2131231058);
                bannerIcon.setColorFilter(color);
                bannerIcon.setVisibility(View.VISIBLE);
                bindCloseButton(btnClose, data, color);
            }
            break;
            case WARNING: {
                int color = ColorUtils.getAttrColor(context, R.attr.bannerContentColor);
                int iconColor = ColorUtils.getAttrColor(context, R.attr.bannerWarningIconColor);
                bannerContainer.setBackgroundResource(2131230846);
                label.setTextColor(color);
                bannerIcon.setColorFilter(iconColor);
                bannerIcon.setVisibility(View.VISIBLE);
                bindCloseButton(btnClose, data, color);
            }
            break;
            case ERROR: {
                int color = ColorUtils.getAttrColor(context, R.attr.bannerErrorContentColor);
                bannerContainer.setBackgroundResource(2131230843);
                label.setTextColor(color);
                bannerIcon.setColorFilter(color);
                bannerIcon.setVisibility(View.VISIBLE);
                bindCloseButton(btnClose, data, color);
            }
            break;
            default:
                break;
        }

        if(data.isAnimated()) {
            // Fades the container in over 300 ms instead of showing it at once.
            ViewAnimator.fadeIn$default(bannerContainer, 300L, null, 4, null);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        // Without action text the action button of an earlier binding is hidden.
        if(data.getActionText() != null) {
            btnAction.setText(data.getActionText());
            btnAction.setVisibility(View.VISIBLE);
        } else {
            btnAction.setVisibility(View.GONE);
        }
        // Without an action any click listener from an earlier binding is removed.
        if(data.getAction() != null) {
            // The listener captures data, so a click runs the action of the notice bound last to
            // this container.
            bannerContainer.setOnClickListener((view) -> {
                handleAction(data, view);
            });
        } else {
            bannerContainer.setOnClickListener(null);
        }
    }

    private static final void handleAction(app.banner.Notice data, View it) {
        Intrinsics.checkNotNullParameter(data, "$data");
        data.getAction().invoke();
    }

    /**
     * Shared by all three severities. With a close action the button shows, takes the content
     * colour and calls that action on click; without one it goes GONE, and a GONE view receives no
     * clicks.
     */
    private static final void bindCloseButton(ImageButton btnClose, Notice data, int color) {
        if (data.getCloseAction() != null) {
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setColorFilter(color);
            btnClose.setOnClickListener((view) -> {
                handleClose(data, view);
            });
        } else {
            btnClose.setVisibility(View.GONE);
        }

    }

    private static final void handleClose(Notice data, View it) {
        Intrinsics.checkNotNullParameter(data, "$data");
        data.getCloseAction().invoke();
    }

    /**
     * Only a ConstraintLayout root is bound, with its children looked up by id. A null view or any
     * other view type is left untouched. context and data must be non-null.
     */
    public static final void bind(View view, Context context, Notice data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        if (view != null) {
            if (!(view instanceof ConstraintLayout)) {
                return;
            }

            bindViews(
                    context,
                    data,
                    (ConstraintLayout)view,
                    view.findViewById(R.id.notice_text),
                    view.findViewById(R.id.notice_icon),
                    view.findViewById(R.id.notice_close),
                    view.findViewById(R.id.notice_action)
            );
        }
    }

    /**
     * Binds through the generated binding's fields instead of id lookups; a null binding does
     * nothing.
     */
    public static final void bindBannerLayout(BannerBinding binding, Context context, Notice data) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        if (binding == null) {
            return;
        }

        bindViews(
                context,
                data,
                binding.bannerContainer,
                binding.bannerText,
                binding.bannerIcon,
                binding.bannerClose,
                binding.bannerAction
        );
    }

}
