package app.ui.composables;

import D0.F_2;

import L.K_2;
import L.L_2;
import L.N0_2;
import L.S_2;
import L.j0_2;

import P.F0_2;
import P.P0_2;
import P.R0_2;
import P.v1_2;

import c8.J_2;

import i0.q0_2;

import v0.D_2;

import y.H_2;
import y.I_2;

/**
 * Row-style list items. Each entry point ends with a composer and one or more int flag words. In a
 * flag word, each parameter owns three bits, starting at bit 1. Bit 0 is kept apart. A word holds
 * at most ten parameters. The last word has one bit per parameter the caller omitted.
 */
public abstract class ItemsKt {
    /**
     * Row with a leading icon, then title, count and path stacked in a column, then a trailing
     * check icon. title, count, path and shape must be non-null. backgroundColor can be omitted
     * (changed2 bit 0x20) and onClick can be omitted (bit 0x40); each then gets a default below.
     */
    public static final void automaticUploadPathItem(String title, String count, String path, boolean selected,
            ItemShape shape, long backgroundColor, q8.a_2 onClick, P.l_2 composer, int changed, int changed2) {
        // Slots the caller already filled (non-zero) are kept as given. Each empty slot is filled
        // by comparing with the stored value. Read as raw bits at slot 0, the values are: 2 for
        // same, 4 for different, 6 for static, and 8 for the slot's high bit.
        int dirty = changed;
        r8.s_2.f(title, "title");
        r8.s_2.f(count, "count");
        r8.s_2.f(path, "path");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(-1732079946);
        // An omitted parameter is written as 6 (static) in its slot, 0x30 at slot 1, 0x180 at slot
        // 2 and so on, so it never stops the body from being skipped.
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.P(title) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.P(count) ? 32 : 16;
        }
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.P(path) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.c(selected) ? 2048 : 1024;
        }
        if ((changed2 & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.P(shape) ? 16384 : 8192;
        }
        // backgroundColor is never marked static. When omitted, it is recorded as same (65536, raw
        // 2 at slot 5), and the slot is cleared again once the default has been read.
        if ((0x70000 & changed) == 0) {
            dirty |= (changed2 & 0x20) == 0 && restartComposer.i(backgroundColor) ? 131072 : 65536;
        }
        // The omitted-onClick bit is kept in a local because it is tested again after the skip
        // check, when the default is put in.
        int onClickDefault = changed2 & 0x40;
        q8.a_2 onClickToUse;
        if (onClickDefault != 0) {
            dirty |= 0x180000;
            onClickToUse = onClick;
        } else {
            onClickToUse = onClick;
            if ((changed & 0x380000) == 0) {
                dirty |= restartComposer.k(onClick) ? 1048576 : 524288;
            }
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db6db) == 599186 && restartComposer.s()) {
            restartComposer.y();
        } else {
            restartComposer.o();
            // Bit 0 of changed is set by the restart lambda below (changed | 1). On that path,
            // unless D() is true, the values captured from the previous pass are reused and no
            // default is evaluated again.
            if ((changed & 1) != 0 && !restartComposer.D()) {
                restartComposer.y();
                if ((changed2 & 0x20) != 0) {
                    // The backgroundColor slot is cleared on this path too, so dirty looks the
                    // same whether or not the default was evaluated.
                    dirty &= ~0x70000;
                }
            } else {
                if ((changed2 & 0x20) != 0) {
                    // The default colour needs the composer, so it is read here rather than in the
                    // parameter list.
                    backgroundColor = ColorResources.colorResource(null, 2130968957, restartComposer, 48, 1);
                    // The slot drops to 0 because the value now comes from the default, not from
                    // the caller, so the earlier same mark no longer describes it.
                    dirty &= ~0x70000;
                }
                if (onClickDefault != 0) {
                    // An omitted onClick becomes a no-op, so the wrapper built below always has a
                    // target to call.
                    onClickToUse = ItemsKt$NoOpOnClick.INSTANCE;
                }
            }
            restartComposer.O();
            if (P.o_2.G()) {
                P.o_2.S(-1732079946, dirty, -1,
                        "com.example.app.ui.composables.AutomaticUploadPathItem (Items.kt:361)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            c0.i_2 fillWidth = androidx.compose.foundation.layout.p_2.h(modifierCompanion, 0.0F, 1, null);
            restartComposer.e(-1749303343);
            // A selected row uses the theme's C() colour and ignores backgroundColor entirely.
            long containerColor = selected ? S_2.a.a(restartComposer, S_2.b).C() : backgroundColor;
            restartComposer.M();
            // The background is drawn with shape, and the result is clipped to the same shape.
            c0.i_2 clipped = f0.e_2.a(androidx.compose.foundation.c_2.a(fillWidth, containerColor, shape.getShape()),
                    shape.getShape());
            restartComposer.e(-1749303133);
            // Only raw 4 in the onClick slot (1048576 at slot 6) rebuilds the wrapper. Same or
            // static keeps the stored one, so a new onClick only takes effect when its slot reads
            // different.
            int onClickChanged = (dirty & 0x380000) == 1048576 ? 1 : 0;
            Object remembered = restartComposer.f();
            if (onClickChanged != 0 || remembered == P.l_2.a.a()) {
                q8.a_2 clickTarget = onClickToUse;
                final class ClickLambda extends r8.t_2 implements q8.a_2 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void invoke() {
                        // Calls the target captured when this wrapper was built, not the current
                        // parameter.
                        clickTarget.e();
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return J_2.a;
                    }
                }
                remembered = new ClickLambda();
                restartComposer.H(remembered);
            }
            q8.a_2 rememberedOnClick = (q8.a_2) remembered;
            restartComposer.M();
            c0.i_2 rowModifier = androidx.compose.foundation.e_2.h(clipped, false, null, null, null, null, null,
                    rememberedOnClick, 63, null);
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            // 48 marks the second argument, centerVertically, as static.
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            // From here through rowContent.j, the node setup is repeated for every Row, Column and
            // Box below. Only the measure policy, the modifier and the local names change.
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            // The key hash is written again only on a fresh node or when the stored hash differs,
            // so an unchanged row does no extra work here.
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            // Each closing run of M() and N() further down mirrors the e(...) and r() calls that
            // opened its block, in reverse order. Adding or removing a block means changing both
            // ends.
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            // 438 (0x1b6) marks all three arguments as static: raw 6 in slots 0, 1 and 2.
            WidgetsKt.fileFolderIcon(2131231096, null,
                    androidx.compose.foundation.layout.p_2.n(androidx.compose.foundation.layout.m_2.i(modifierCompanion,
                    Q0.h_2.g(18)), Q0.h_2.g(32)), restartComposer, 438);
            c0.i_2 columnModifier = I_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            long titleColor = theme.a(restartComposer, themeKey).v();
            F_2 titleStyle = theme.c(restartComposer, themeKey).a();
            O0.t_2.a_2 overflow = O0.t_2.a;
            // dirty & 0xe passes the title's own slot, since title is parameter 0 here and the
            // first argument there. 3120 (0xc30) marks arguments 11 and 13 (overflow and the
            // literal 1) static in the second word. 55290 (0xd7fa) leaves bits 0, 2, 11 and 13
            // clear, so only those four arguments count as supplied.
            N0_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            P.l_2 countComposer = restartComposer;
            F_2 countStyle = theme.c(countComposer, themeKey).b();
            int countOverflow = overflow.b();
            N0_2.b(count, null, theme.a(countComposer, themeKey).w(), 0L, null, null, null, 0L, null, null, 0L,
                    countOverflow, false, 1, 0, null, countStyle, restartComposer, dirty >> 3 & 0xe, 3120, 55290);
            P.l_2 pathComposer = restartComposer;
            F_2 pathStyle = theme.c(pathComposer, themeKey).b();
            int pathOverflow = overflow.b();
            // dirty >> 6 moves path's slot (bits 7-9) down to bits 1-3, as for count.
            N0_2.b(path, null, theme.a(pathComposer, themeKey).w(), 0L, null, null, null, 0L, null, null, 0L,
                    pathOverflow, false, 1, 0, null, pathStyle, restartComposer, dirty >> 6 & 0xe, 3120, 55290);
            // Closes the column: M for 2058660585, N for r(), then M for -1323940314 and for
            // -483455358.
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            // The trailing box has 16 horizontal padding and holds only the check icon.
            c0.i_2 boxModifier = androidx.compose.foundation.layout.m_2.k(modifierCompanion, Q0.h_2.g(16), 0.0F, 2,
                    null);
            // Box
            restartComposer.e(733328855);
            D_2 boxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false, restartComposer, 0);
            restartComposer.e(-1323940314);
            int boxKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 boxLocals = restartComposer.C();
            q8.a_2 boxConstructor = nodeCompanion.a();
            q8.q_2 boxContent = v0.v_2.a(boxModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(boxConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 boxUpdater = v1_2.a(restartComposer);
            v1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.c());
            v1_2.b(boxUpdater, boxLocals, nodeCompanion.e());
            q8.p_2 boxSetKeyHash = nodeCompanion.b();
            if (boxUpdater.l() || !r8.s_2.a(boxUpdater.f(), boxKeyHash)) {
                boxUpdater.H(boxKeyHash);
                boxUpdater.G(boxKeyHash, boxSetKeyHash);
            }
            boxContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            // The painter resource follows selected. The tint below follows it too, with its own
            // key on each branch.
            l0.d_2 checkPainter = A0.e_2.d(selected ? 2131231107 : 2131231110, restartComposer, 0);
            String checkDescription = A0.h_2.a(2131952182, restartComposer, 6);
            c0.i_2 checkModifier = androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(24));
            long checkTint;
            if (selected) {
                // Each branch of the tint choice has a distinct key. The shared M() after the if
                // closes whichever branch ran.
                restartComposer.e(111505237);
                checkTint = theme.a(restartComposer, themeKey).B();
            } else {
                restartComposer.e(111505276);
                checkTint = theme.a(restartComposer, themeKey).v();
            }
            restartComposer.M();
            // 392 (0x188) sets the high bit of the first slot and marks the third argument,
            // checkModifier, static.
            L_2.a(checkPainter, checkDescription, checkModifier, checkTint, restartComposer, 392, 0);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        // When v() returns null, no restart lambda is registered. Later restarts of this item then
        // rely on the caller.
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            // The resolved colour and onClick are captured, not the raw parameters, so a restart
            // reuses what this pass used.
            long colorToUse = backgroundColor;
            q8.a_2 clickToUse = onClickToUse;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    // changed2 is passed unchanged, so the same parameters still count as omitted.
                    // changed | 1 sets bit 0, which the check after o() tests.
                    ItemsKt.automaticUploadPathItem(title, count, path, selected, shape, colorToUse, clickToUse,
                            nextComposer, F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Row with an avatar, a title and subtitle column, and an optional trailing button. title,
     * subtitle and shape must be non-null. Omitted values default as follows: modifier to empty,
     * containerColor to the theme's H(), imageUri to null, modifierAvatar to padding 16/12/12/12,
     * onMoreClick to null, moreEnabled to true.
     */
    public static final void avatarItem(String title, String subtitle, ItemShape shape, c0.i_2 modifier,
            long containerColor, String imageUri, c0.i_2 modifierAvatar, q8.a_2 onMoreClick, boolean moreEnabled,
            P.l_2 composer, int changed, int changed2) {
        // The same per-parameter slot scheme as automaticUploadPathItem, over nine slots (bits
        // 1-27).
        int dirty = changed;
        r8.s_2.f(title, "title");
        r8.s_2.f(subtitle, "subtitle");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(401636018);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.P(title) ? 4 : 2);
        }
        if ((2 & changed2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.P(subtitle) ? 32 : 16;
        }
        if ((4 & changed2) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.P(shape) ? 256 : 128;
        }
        int modifierDefault = changed2 & 8;
        c0.i_2 modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            modifierToUse = modifier;
        } else if ((changed & 0x1c00) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.P(modifier) ? 2048 : 1024;
        } else {
            modifierToUse = modifier;
        }
        if ((changed & 0xe000) == 0) {
            // containerColor is marked same when omitted, never static. Its slot is cleared after
            // the default is read (bits 0xe000).
            dirty |= (changed2 & 0x10) == 0 && restartComposer.i(containerColor) ? 16384 : 8192;
        }
        int imageUriDefault = 0x20 & changed2;
        String imageUriToUse;
        if (imageUriDefault != 0) {
            dirty |= 0x30000;
            imageUriToUse = imageUri;
        } else {
            imageUriToUse = imageUri;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.P(imageUri) ? 131072 : 65536;
            }
        }
        int modifierAvatarDefault = changed2 & 0x40;
        c0.i_2 modifierAvatarToUse;
        if (modifierAvatarDefault != 0) {
            dirty |= 0x180000;
            modifierAvatarToUse = modifierAvatar;
        } else {
            modifierAvatarToUse = modifierAvatar;
            if ((changed & 0x380000) == 0) {
                dirty |= restartComposer.P(modifierAvatar) ? 1048576 : 524288;
            }
        }
        int onMoreClickDefault = 0x80 & changed2;
        q8.a_2 onMoreClickToUse;
        if (onMoreClickDefault != 0) {
            dirty |= 0xc00000;
            onMoreClickToUse = onMoreClick;
        } else {
            onMoreClickToUse = onMoreClick;
            if ((changed & 0x1c00000) == 0) {
                dirty |= restartComposer.k(onMoreClick) ? 8388608 : 4194304;
            }
        }
        int moreEnabledDefault = 0x100 & changed2;
        if (moreEnabledDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.c(moreEnabled) ? 67108864 : 33554432;
        }
        // Skip when no parameter has changed
        if ((0xb6db6db & dirty) == 38347922 && restartComposer.s()) {
            restartComposer.y();
        } else {
            restartComposer.o();
            // A restart re-entry (bit 0) keeps the captured values. Only the containerColor slot
            // is cleared again when that parameter was omitted.
            if ((changed & 1) != 0 && !restartComposer.D()) {
                restartComposer.y();
                dirty = (changed2 & 0x10) != 0 ? dirty & ~0xe000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    modifierToUse = c0.i_2.a_5;
                }
                if ((changed2 & 0x10) != 0) {
                    // The default container colour is read from the theme here because reading it
                    // needs the composer.
                    containerColor = S_2.a.a(restartComposer, S_2.b).H();
                    dirty &= ~0xe000;
                }
                if (imageUriDefault != 0) {
                    // A null imageUri is passed on to avatarWithFallback as is, and that callee
                    // decides what to show.
                    imageUriToUse = null;
                }
                if (modifierAvatarDefault != 0) {
                    c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
                    // Default avatar padding: 16 at the start and 12 on the other three sides.
                    float start = Q0.h_2.g(16);
                    float other = 12;
                    modifierAvatarToUse = androidx.compose.foundation.layout.m_2.l(modifierCompanion, start,
                            Q0.h_2.g(other), Q0.h_2.g(other), Q0.h_2.g(other));
                }
                if (onMoreClickDefault != 0) {
                    // null here means no trailing button is emitted at all, not a disabled one.
                    onMoreClickToUse = null;
                }
                if (moreEnabledDefault != 0) {
                    moreEnabled = true;
                }
            }
            restartComposer.O();
            if (P.o_2.G()) {
                P.o_2.S(401636018, dirty, -1, "com.example.app.ui.composables.AvatarItem (Items.kt:147)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            // The full-width background and clip use shape. The end padding of 8 is applied
            // outside the clip.
            c0.i_2 rowModifier = androidx.compose.foundation.layout.m_2.m(f0.e_2.a(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.p_2.h(modifierToUse,
                    0.0F, 1, null), containerColor, shape.getShape()), shape.getShape()), 0.0F, 0.0F, Q0.h_2.g(8),
                    0.0F, 11, null);
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            // Flags are remapped to avatarWithFallback's order (imageUri, title, modifier). dirty
            // >> 15 moves imageUri from slot 5 to slot 0. dirty << 3 moves title from slot 0 to
            // slot 1. dirty >> 12 moves modifierAvatar from slot 6 to slot 2.
            WidgetsKt.avatarWithFallback(imageUriToUse, title, modifierAvatarToUse, restartComposer,
                    dirty >> 15 & 0xe | dirty << 3 & 0x70 | dirty >> 12 & 0x380, 0);
            // The column is built on c0.i_2.a_5 rather than modifierToUse, so the caller's
            // modifier affects only the outer row.
            c0.i_2 columnModifier = I_2.b(rowScope, c0.i_2.a_5, 1.0F, false, 2, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            long titleColor = theme.a(restartComposer, themeKey).v();
            F_2 titleStyle = theme.c(restartComposer, themeKey).n();
            // The title is limited by the literal 1 and the b() overflow; 3120 and 55290 mark
            // those two extra arguments as in automaticUploadPathItem.
            N0_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, O0.t_2.a.b(), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            P.l_2 subtitleComposer = restartComposer;
            // The subtitle supplies only text, colour and style (65530 = 0xfffa clears bits 0 and
            // 2 only). Every other setting, line count included, comes from the callee's defaults.
            N0_2.b(subtitle, null, theme.a(subtitleComposer, themeKey).w(), 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, theme.c(subtitleComposer, themeKey).b(), restartComposer, dirty >> 3 & 0xe,
                    0, 65530);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            // This key wraps the if, so the same e/M pair is emitted whether or not the button
            // exists.
            restartComposer.e(-478697644);
            if (onMoreClickToUse != null) {
                final class MoreIconLambda extends r8.t_2 implements q8.p_2 {
                    MoreIconLambda() {
                        super(2);
                    }

                    public final void invoke(P.l_2 iconComposer, int iconChanged) {
                        // The same one-slot test as timelineEraItem: raw 2 with bit 0 and the high
                        // bit clear lets this lambda skip.
                        if ((iconChanged & 0xb) == 2 && iconComposer.s()) {
                            iconComposer.y();
                        } else {
                            if (P.o_2.G()) {
                                P.o_2.S(972970710, iconChanged, -1,
                                        "com.example.app.ui.composables.AvatarItem.<anonymous>.<anonymous> (Items.kt:179)");
                            }
                            // The second argument is a resource string, a space, then the title,
                            // so each row's button text includes its own title.
                            L_2.a(A0.e_2.d(2131231080, iconComposer, 6),
                                    A0.h_2.a(2131952426, iconComposer, 6) + " " + title, null,
                                    S_2.a.a(iconComposer, S_2.b).v(), iconComposer, 8, 4);
                            if (P.o_2.G()) {
                                P.o_2.R();
                            }
                        }
                    }

                    @Override
                    public Object t(Object o1, Object o2) {
                        invoke((P.l_2) o1, ((Number) o2).intValue());
                        return J_2.a;
                    }
                }
                // Flags for K_2.a: dirty >> 21 moves onMoreClick from slot 7 to slot 0, and dirty
                // >> 18 moves moreEnabled from slot 8 to slot 2. 0x30000 marks the sixth argument,
                // the lambda, static. 26 (0b11010) flags arguments 1, 3 and 4 as omitted.
                K_2.a(onMoreClickToUse, null, moreEnabled, null, null,
                        X.c_2.b(restartComposer, 972970710, true, new MoreIconLambda()), restartComposer,
                        dirty >> 21 & 0xe | 0x30000 | dirty >> 18 & 0x380, 26);
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            // Each resolved value is copied to a local so the restart lambda reruns with exactly
            // what this pass used.
            c0.i_2 modifierArg = modifierToUse;
            long containerColorArg = containerColor;
            String imageUriArg = imageUriToUse;
            c0.i_2 modifierAvatarArg = modifierAvatarToUse;
            q8.a_2 onMoreClickArg = onMoreClickToUse;
            boolean moreEnabledArg = moreEnabled;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.avatarItem(title, subtitle, shape, modifierArg, containerColorArg, imageUriArg,
                            modifierAvatarArg, onMoreClickArg, moreEnabledArg, nextComposer, F0_2.a(changed | 1),
                            changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Full-width clickable row with an optional icon and a text. text and onClick must be
     * non-null. modifier defaults to empty, icon and tint to null. This item has no o()/D() block,
     * so defaults are applied again on every pass that is not skipped.
     */
    public static final void bottomSheetItem(String text, q8.a_2 onClick, c0.i_2 modifier, Integer icon, q0_2 tint,
            P.l_2 composer, int changed, int changed2) {
        int dirty = changed;
        r8.s_2.f(text, "text");
        r8.s_2.f(onClick, "onClick");
        P.l_2 restartComposer = composer.p(1702744361);
        // Constant 1, used only as the "changed" result in the onClick check below.
        int changedTrue = 1;
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.P(text) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.k(onClick) ? 32 : 16;
        }
        int modifierDefault = changed2 & 4;
        c0.i_2 modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierToUse = modifier;
        } else if ((changed & 0x380) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.P(modifier) ? 256 : 128;
        } else {
            modifierToUse = modifier;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.P(icon) ? 2048 : 1024;
        }
        int tintDefault = changed2 & 0x10;
        q0_2 tintToUse;
        if (tintDefault != 0) {
            dirty |= 0x6000;
            tintToUse = tint;
        } else if ((0xe000 & changed) == 0) {
            tintToUse = tint;
            dirty |= restartComposer.P(tint) ? 16384 : 8192;
        } else {
            tintToUse = tint;
        }
        // Skip when no parameter has changed
        if ((0xb6db & dirty) == 9362 && restartComposer.s()) {
            restartComposer.y();
        } else {
            if (modifierDefault != 0) {
                modifierToUse = c0.i_2.a_5;
            }
            if (tintDefault != 0) {
                tintToUse = null;
            }
            if (P.o_2.G()) {
                P.o_2.S(1702744361, dirty, -1, "com.example.app.ui.composables.BottomSheetItem (Items.kt:527)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            c0.i_2 fillWidth = androidx.compose.foundation.layout.p_2.h(modifierToUse, 0.0F, 1, null);
            restartComposer.e(1139665043);
            // onClick is slot 1, so 32 (raw 4 shifted by 3) is the only value that rebuilds the
            // wrapper.
            int onClickChanged = (dirty & 0x70) != 32 ? 0 : changedTrue;
            Object remembered = restartComposer.f();
            if (onClickChanged != 0 || remembered == P.l_2.a.a()) {
                final class ClickLambda extends r8.t_2 implements q8.a_2 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void invoke() {
                        // onClick is non-null by the check at entry, so the wrapper calls it
                        // directly.
                        onClick.e();
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return J_2.a;
                    }
                }
                remembered = new ClickLambda();
                restartComposer.H(remembered);
            }
            q8.a_2 rememberedOnClick = (q8.a_2) remembered;
            restartComposer.M();
            c0.i_2 rowModifier = androidx.compose.foundation.e_2.e(fillWidth, false, null, null, rememberedOnClick, 7,
                    null);
            // Row
            restartComposer.e(693286680);
            D_2 rowMeasurePolicy = H_2.a(y.b_2.a.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            // This e/M pair surrounds the if, so a row with no icon emits the same outer calls as
            // one with an icon.
            restartComposer.e(1422270034);
            if (icon != null) {
                // The icon box has 16 horizontal and 12 vertical padding; it exists only when icon
                // is non-null.
                c0.i_2 iconBoxModifier = androidx.compose.foundation.layout.m_2.j(c0.i_2.a_5, Q0.h_2.g(16),
                        Q0.h_2.g(12));
                // Box
                restartComposer.e(733328855);
                D_2 boxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false, restartComposer,
                        0);
                restartComposer.e(-1323940314);
                int boxKeyHash = P.i_2.a(restartComposer, 0);
                P.w_2 boxLocals = restartComposer.C();
                q8.a_2 boxConstructor = nodeCompanion.a();
                q8.q_2 boxContent = v0.v_2.a(iconBoxModifier);
                if (restartComposer.t() == null) {
                    P.i_2.c();
                }
                restartComposer.r();
                if (restartComposer.l()) {
                    restartComposer.Q(boxConstructor);
                } else {
                    restartComposer.E();
                }
                P.l_2 boxUpdater = v1_2.a(restartComposer);
                v1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.c());
                v1_2.b(boxUpdater, boxLocals, nodeCompanion.e());
                q8.p_2 boxSetKeyHash = nodeCompanion.b();
                if (boxUpdater.l() || !r8.s_2.a(boxUpdater.f(), boxKeyHash)) {
                    boxUpdater.H(boxKeyHash);
                    boxUpdater.G(boxKeyHash, boxSetKeyHash);
                }
                boxContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
                restartComposer.e(2058660585);
                androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                // dirty >> 9 moves icon's slot (bits 10-12) down to slot 0.
                l0.d_2 iconPainter = A0.e_2.d(icon, restartComposer, dirty >> 9 & 0xe);
                restartComposer.e(39709558);
                // With no tint, icon and text both use the theme's v(). With a tint, both use its
                // y(), so they always match.
                long iconTint = tintToUse == null ? S_2.a.a(restartComposer, S_2.b).v() : tintToUse.y();
                restartComposer.M();
                // The row text is reused as the icon's second argument. dirty << 3 moves text from
                // slot 0 to slot 1, and 8 sets the high bit of slot 0.
                L_2.a(iconPainter, text, null, iconTint, restartComposer, dirty << 3 & 0x70 | 8, 4);
                restartComposer.M();
                restartComposer.N();
                restartComposer.M();
                restartComposer.M();
            }
            restartComposer.M();
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            F_2 textStyle = theme.c(restartComposer, themeKey).a();
            restartComposer.e(1422270495);
            // The same tint rule as the icon, with its own key around the choice.
            long textColor = tintToUse == null ? theme.a(restartComposer, themeKey).v() : tintToUse.y();
            restartComposer.M();
            N0_2.b(text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                    restartComposer, dirty & 0xe, 0, 65530);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            c0.i_2 modifierArg = modifierToUse;
            q0_2 tintArg = tintToUse;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.bottomSheetItem(text, onClick, modifierArg, icon, tintArg, nextComposer,
                            F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * File or folder row. title and shape must be non-null. With 19 parameters, changed holds the
     * first ten slots (title to onMoreClick), changed2 the next five (onLongClick to checked), and
     * changed3 one omitted-bit per parameter, 0 to 14. Omitted values default as follows: modifier
     * to empty; overlayIcon, subtitle, imageUrl and all three callbacks to null; backgroundColor
     * from a colour resource; selected, selectionMode and checked to false; clickable to true.
     */
    public static final void fileFolderItem(String title, int iconRes, ItemShape shape, c0.i_2 modifier,
            Integer overlayIcon, String subtitle, String imageUrl, long backgroundColor, q8.a_2 onClick,
            q8.a_2 onMoreClick, q8.a_2 onLongClick, boolean selected, boolean selectionMode, boolean clickable,
            boolean checked, P.l_2 composer, int changed, int changed2, int changed3) {
        int dirty = changed;
        // dirty1 is the second slot word and starts again at bit 1 for onLongClick.
        int dirty1 = changed2;
        r8.s_2.f(title, "title");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(-979696420);
        if ((changed3 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.P(title) ? 4 : 2);
        }
        if ((changed3 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.h(iconRes) ? 32 : 16;
        }
        if ((changed3 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.P(shape) ? 256 : 128;
        }
        int modifierDefault = changed3 & 8;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.P(modifier) ? 2048 : 1024;
        }
        int overlayIconDefault = changed3 & 0x10;
        if (overlayIconDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.P(overlayIcon) ? 16384 : 8192;
        }
        int subtitleDefault = changed3 & 0x20;
        if (subtitleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.P(subtitle) ? 131072 : 65536;
        }
        int imageUrlDefault = changed3 & 0x40;
        if (imageUrlDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.P(imageUrl) ? 1048576 : 524288;
        }
        if ((changed & 0x1c00000) == 0) {
            // backgroundColor is recorded as same when omitted (changed3 bit 0x80), never static,
            // and its slot is cleared once the default is read.
            dirty |= (changed3 & 0x80) == 0 && restartComposer.i(backgroundColor) ? 8388608 : 4194304;
        }
        int onClickDefault = changed3 & 0x100;
        if (onClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.k(onClick) ? 67108864 : 33554432;
        }
        int onMoreClickDefault = changed3 & 0x200;
        int onMoreClickFlags;
        if (onMoreClickDefault != 0) {
            // 805306368 (0x30000000) is raw 6 in slot 9, bits 28-30: static for an omitted
            // onMoreClick.
            onMoreClickFlags = 805306368;
            dirty |= onMoreClickFlags;
        } else if ((changed & 0x70000000) == 0) {
            onMoreClickFlags = restartComposer.k(onMoreClick) ? 536870912 : 268435456;
            dirty |= onMoreClickFlags;
        }
        int onLongClickDefault = changed3 & 0x400;
        if (onLongClickDefault != 0) {
            // Slots in the second word start over at bit 1, so an omitted onLongClick is marked 6
            // just like a first parameter.
            dirty1 = changed2 | 6;
        } else if ((changed2 & 0xe) == 0) {
            dirty1 = changed2 | (restartComposer.k(onLongClick) ? 4 : 2);
        }
        int selectedDefault = changed3 & 0x800;
        if (selectedDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed2 & 0x70) == 0) {
            dirty1 |= restartComposer.c(selected) ? 32 : 16;
        }
        int selectionModeDefault = changed3 & 0x1000;
        if (selectionModeDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed2 & 0x380) == 0) {
            dirty1 |= restartComposer.c(selectionMode) ? 256 : 128;
        }
        int clickableDefault = changed3 & 0x2000;
        if (clickableDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed2 & 0x1c00) == 0) {
            dirty1 |= restartComposer.c(clickable) ? 2048 : 1024;
        }
        int checkedDefault = changed3 & 0x4000;
        if (checkedDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed2 & 0xe000) == 0) {
            dirty1 |= restartComposer.c(checked) ? 16384 : 8192;
        }
        c0.i_2 modifierToUse;
        Integer overlayIconToUse;
        String subtitleToUse;
        String imageUrlToUse;
        q8.a_2 onClickToUse;
        q8.a_2 onMoreClickToUse;
        q8.a_2 onLongClickToUse;
        // Skip when no parameter has changed
        if ((dirty & 0x5b6db6db) == 306783378 && (0xb6db & dirty1) == 9362 && restartComposer.s()) {
            restartComposer.y();
            // A skipped pass still assigns every local, because the restart lambda below reads
            // them.
            modifierToUse = modifier;
            overlayIconToUse = overlayIcon;
            subtitleToUse = subtitle;
            imageUrlToUse = imageUrl;
            onClickToUse = onClick;
            onMoreClickToUse = onMoreClick;
            onLongClickToUse = onLongClick;
        } else {
            restartComposer.o();
            if ((changed & 1) != 0 && !restartComposer.D()) {
                restartComposer.y();
                // 0xfe3fffff clears bits 22-24, the backgroundColor slot, exactly as on the
                // default path.
                dirty = (0x80 & changed3) != 0 ? dirty & 0xfe3fffff : dirty;
                modifierToUse = modifier;
                overlayIconToUse = overlayIcon;
                subtitleToUse = subtitle;
                imageUrlToUse = imageUrl;
                onClickToUse = onClick;
                onMoreClickToUse = onMoreClick;
                onLongClickToUse = onLongClick;
            } else {
                if (modifierDefault != 0) {
                    modifierToUse = c0.i_2.a_5;
                } else {
                    modifierToUse = modifier;
                }
                if (overlayIconDefault != 0) {
                    overlayIconToUse = null;
                } else {
                    overlayIconToUse = overlayIcon;
                }
                if (subtitleDefault != 0) {
                    subtitleToUse = null;
                } else {
                    subtitleToUse = subtitle;
                }
                if (imageUrlDefault != 0) {
                    imageUrlToUse = null;
                } else {
                    imageUrlToUse = imageUrl;
                }
                if ((0x80 & changed3) != 0) {
                    // The default colour needs the composer, so it is read here. The slot is
                    // cleared just after.
                    backgroundColor = ColorResources.colorResource(null, 2130968957, restartComposer, 48, 1);
                    dirty &= 0xfe3fffff;
                }
                if (onClickDefault != 0) {
                    onClickToUse = null;
                } else {
                    onClickToUse = onClick;
                }
                if (onMoreClickDefault != 0) {
                    onMoreClickToUse = null;
                } else {
                    onMoreClickToUse = onMoreClick;
                }
                // Omitted callbacks become null. Each wrapper below checks for null before
                // calling.
                onLongClickToUse = onLongClickDefault != 0 ? null : onLongClick;
                if (selectedDefault != 0) {
                    selected = false;
                }
                if (selectionModeDefault != 0) {
                    selectionMode = false;
                }
                if (clickableDefault != 0) {
                    clickable = true;
                }
                if (checkedDefault != 0) {
                    checked = false;
                }
            }
            restartComposer.O();
            if (P.o_2.G()) {
                P.o_2.S(-979696420, dirty, dirty1, "com.example.app.ui.composables.FileFolderItem (Items.kt:278)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            c0.i_2 fillWidth = androidx.compose.foundation.layout.p_2.h(modifierToUse, 0.0F, 1, null);
            restartComposer.e(-1866292742);
            // Either selected or checked switches the background to the theme's C(). Only when
            // both are false is backgroundColor used.
            long containerColor = !selected && !checked ? backgroundColor : S_2.a.a(restartComposer, S_2.b).C();
            restartComposer.M();
            c0.i_2 clipped = f0.e_2.a(androidx.compose.foundation.c_2.a(fillWidth, containerColor, shape.getShape()),
                    shape.getShape());
            restartComposer.e(-1866292561);
            c0.i_2 clickModifier;
            // When clickable is false, no click or long-click handling is attached at all,
            // whatever callbacks were passed.
            if (clickable) {
                c0.i_2.a_2 clickCompanion = c0.i_2.a_5;
                restartComposer.e(-1866292236);
                int onLongClickFlags = dirty1 & 0xe;
                // onLongClick is slot 0 of dirty1, so raw 4 there is the only value that rebuilds
                // the long-click wrapper.
                int longClickChanged = onLongClickFlags == 4 ? 1 : 0;
                Object rememberedLong = restartComposer.f();
                if (longClickChanged != 0 || rememberedLong == P.l_2.a.a()) {
                    q8.a_2 longClickTarget = onLongClickToUse;
                    final class LongClickLambda extends r8.t_2 implements q8.a_2 {
                        LongClickLambda() {
                            super(0);
                        }

                        public final void invoke() {
                            q8.a_2 target = longClickTarget;
                            if (target != null) {
                                target.e();
                            }
                        }

                        @Override
                        public Object e() {
                            invoke();
                            return J_2.a;
                        }
                    }
                    rememberedLong = new LongClickLambda();
                    restartComposer.H(rememberedLong);
                }
                q8.a_2 rememberedOnLongClick = (q8.a_2) rememberedLong;
                restartComposer.M();
                restartComposer.e(-1866292492);
                // The tap wrapper captures selectionMode, onLongClick and onClick. It is rebuilt
                // when any of their slots reads different: 256 for selectionMode in slot 2 of
                // dirty1, 4 for onLongClick, and 67108864 for onClick in slot 8 of dirty.
                int clickChanged = ((dirty1 & 0x380) == 256 ? 1 : 0) | (onLongClickFlags == 4 ? 1 : 0)
                        | ((0xe000000 & dirty) == 67108864 ? 1 : 0);
                Object rememberedClick = restartComposer.f();
                if (clickChanged != 0 || rememberedClick == P.l_2.a.a()) {
                    boolean inSelectionMode = selectionMode;
                    q8.a_2 selectionTarget = onLongClickToUse;
                    q8.a_2 clickTarget = onClickToUse;
                    final class ClickLambda extends r8.t_2 implements q8.a_2 {
                        ClickLambda() {
                            super(0);
                        }

                        public final void invoke() {
                            // In selection mode a tap toggles the selection like a long click
                            if (inSelectionMode) {
                                // In selection mode, a null onLongClick falls through to onClick
                                // rather than doing nothing.
                                q8.a_2 target = selectionTarget;
                                if (target != null) {
                                    target.e();
                                    return;
                                }
                            }
                            q8.a_2 target = clickTarget;
                            if (target != null) {
                                target.e();
                            }
                        }

                        @Override
                        public Object e() {
                            invoke();
                            return J_2.a;
                        }
                    }
                    rememberedClick = new ClickLambda();
                    restartComposer.H(rememberedClick);
                }
                q8.a_2 rememberedOnClick = (q8.a_2) rememberedClick;
                restartComposer.M();
                // 47 (0b101111) flags arguments 0-3 and 5 as omitted, so only the long-click and
                // tap wrappers (arguments 4 and 6) are supplied.
                clickModifier = androidx.compose.foundation.e_2.h(clickCompanion, false, null, null, null,
                        rememberedOnLongClick, null, rememberedOnClick, 47, null);
            } else {
                clickModifier = c0.i_2.a_5;
            }
            restartComposer.M();
            // Click handling is appended after the clip, so it applies within the clipped shape.
            c0.i_2 rowModifier = clipped.h(clickModifier);
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            float sixteen = 16;
            float startPadding = Q0.h_2.g(sixteen);
            float twelve = 12;
            // Icon box padding: 16 at the start and 12 on the other three sides.
            c0.i_2 iconBoxModifier = androidx.compose.foundation.layout.m_2.l(modifierCompanion, startPadding,
                    Q0.h_2.g(twelve), Q0.h_2.g(twelve), Q0.h_2.g(twelve));
            // Box
            restartComposer.e(733328855);
            D_2 iconBoxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false,
                    restartComposer, 0);
            restartComposer.e(-1323940314);
            int iconBoxKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 iconBoxLocals = restartComposer.C();
            q8.a_2 iconBoxConstructor = nodeCompanion.a();
            q8.q_2 iconBoxContent = v0.v_2.a(iconBoxModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(iconBoxConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 iconBoxUpdater = v1_2.a(restartComposer);
            v1_2.b(iconBoxUpdater, iconBoxMeasurePolicy, nodeCompanion.c());
            v1_2.b(iconBoxUpdater, iconBoxLocals, nodeCompanion.e());
            q8.p_2 iconBoxSetKeyHash = nodeCompanion.b();
            if (iconBoxUpdater.l() || !r8.s_2.a(iconBoxUpdater.f(), iconBoxKeyHash)) {
                iconBoxUpdater.H(iconBoxKeyHash);
                iconBoxUpdater.G(iconBoxKeyHash, iconBoxSetKeyHash);
            }
            iconBoxContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            androidx.compose.foundation.layout.f_2 iconBoxScope = androidx.compose.foundation.layout.f_2.a;
            int shiftedDirty = dirty >> 3;
            // Flags are remapped to the callee's order (iconRes, modifier, imageUrl, overlayIcon).
            // dirty >> 3 moves iconRes from slot 1 to slot 0 and overlayIcon from slot 4 to slot
            // 3. dirty >> 12 moves imageUrl from slot 6 to slot 2. 18 (0b10010) flags arguments 1
            // and 4 as omitted.
            WidgetsKt.fileFolderImageOrIcon(iconRes, null, imageUrlToUse, overlayIconToUse, null, restartComposer,
                    shiftedDirty & 0x1c00 | (shiftedDirty & 0xe | dirty >> 12 & 0x380), 18);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            c0.i_2 columnModifier = I_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            long titleColor = theme.a(restartComposer, themeKey).v();
            F_2 titleStyle = theme.c(restartComposer, themeKey).a();
            N0_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, O0.t_2.a.b(), false, 1, 0, null,
                    titleStyle, restartComposer, dirty & 0xe, 3120, 55290);
            // This e/M pair wraps the optional subtitle, so the calls stay the same whether or not
            // subtitle is null.
            restartComposer.e(-1222112459);
            if (subtitleToUse != null) {
                F_2 subtitleStyle = theme.c(restartComposer, themeKey).b();
                // dirty >> 15 moves subtitle's slot (bits 16-18) down to slot 0.
                N0_2.b(subtitleToUse, null, theme.a(restartComposer, themeKey).w(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, subtitleStyle, restartComposer, dirty >> 15 & 0xe, 0, 65530);
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            // Trailing content is chosen in this order: selection check when selectionMode is on,
            // else the more button if onMoreClick is set, else the checked icon if checked, else
            // nothing. Each branch has its own key.
            if (selectionMode) {
                restartComposer.e(-1222112173);
                c0.i_2 trailingBoxModifier = androidx.compose.foundation.layout.m_2.k(modifierCompanion,
                        Q0.h_2.g(sixteen), 0.0F, 2, null);
                // Box
                restartComposer.e(733328855);
                D_2 trailingMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false,
                        restartComposer, 0);
                restartComposer.e(-1323940314);
                int trailingKeyHash = P.i_2.a(restartComposer, 0);
                P.w_2 trailingLocals = restartComposer.C();
                q8.a_2 trailingConstructor = nodeCompanion.a();
                q8.q_2 trailingContent = v0.v_2.a(trailingBoxModifier);
                if (restartComposer.t() == null) {
                    P.i_2.c();
                }
                restartComposer.r();
                if (restartComposer.l()) {
                    restartComposer.Q(trailingConstructor);
                } else {
                    restartComposer.E();
                }
                P.l_2 trailingUpdater = v1_2.a(restartComposer);
                v1_2.b(trailingUpdater, trailingMeasurePolicy, nodeCompanion.c());
                v1_2.b(trailingUpdater, trailingLocals, nodeCompanion.e());
                q8.p_2 trailingSetKeyHash = nodeCompanion.b();
                if (trailingUpdater.l() || !r8.s_2.a(trailingUpdater.f(), trailingKeyHash)) {
                    trailingUpdater.H(trailingKeyHash);
                    trailingUpdater.G(trailingKeyHash, trailingSetKeyHash);
                }
                trailingContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
                restartComposer.e(2058660585);
                // In selection mode, the icon and its tint follow selected, not checked.
                l0.d_2 checkPainter = A0.e_2.d(selected ? 2131231107 : 2131231110, restartComposer, 0);
                String checkDescription = A0.h_2.a(2131952182, restartComposer, 6);
                c0.i_2 checkModifier = androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(24));
                long checkTint;
                if (selected) {
                    restartComposer.e(-1661040357);
                    checkTint = theme.a(restartComposer, themeKey).B();
                } else {
                    restartComposer.e(-1661040318);
                    checkTint = theme.a(restartComposer, themeKey).v();
                }
                restartComposer.M();
                L_2.a(checkPainter, checkDescription, checkModifier, checkTint, restartComposer, 392, 0);
                restartComposer.M();
                restartComposer.N();
                restartComposer.M();
                restartComposer.M();
                restartComposer.M();
            } else if (onMoreClickToUse != null) {
                restartComposer.e(-1222111629);
                // dirty >> 27 moves onMoreClick from slot 9 to slot 0, and 0x30000 marks the
                // shared content lambda static. 30 (0b11110) flags arguments 1 to 4 as omitted.
                K_2.a(onMoreClickToUse, null, false, null, null, ItemsComposableSingletons.INSTANCE.iconButtonContent(),
                        restartComposer, dirty >> 27 & 0xe | 0x30000, 30);
                restartComposer.M();
            } else if (checked) {
                restartComposer.e(-1222111325);
                c0.i_2 trailingBoxModifier = androidx.compose.foundation.layout.m_2.k(modifierCompanion,
                        Q0.h_2.g(sixteen), 0.0F, 2, null);
                // Box
                restartComposer.e(733328855);
                D_2 trailingMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false,
                        restartComposer, 0);
                restartComposer.e(-1323940314);
                int trailingKeyHash = P.i_2.a(restartComposer, 0);
                P.w_2 trailingLocals = restartComposer.C();
                q8.a_2 trailingConstructor = nodeCompanion.a();
                q8.q_2 trailingContent = v0.v_2.a(trailingBoxModifier);
                if (restartComposer.t() == null) {
                    P.i_2.c();
                }
                restartComposer.r();
                if (restartComposer.l()) {
                    restartComposer.Q(trailingConstructor);
                } else {
                    restartComposer.E();
                }
                P.l_2 trailingUpdater = v1_2.a(restartComposer);
                v1_2.b(trailingUpdater, trailingMeasurePolicy, nodeCompanion.c());
                v1_2.b(trailingUpdater, trailingLocals, nodeCompanion.e());
                q8.p_2 trailingSetKeyHash = nodeCompanion.b();
                if (trailingUpdater.l() || !r8.s_2.a(trailingUpdater.f(), trailingKeyHash)) {
                    trailingUpdater.H(trailingKeyHash);
                    trailingUpdater.G(trailingKeyHash, trailingSetKeyHash);
                }
                trailingContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
                restartComposer.e(2058660585);
                L_2.a(A0.e_2.d(2131231116, restartComposer, 6), A0.h_2.a(2131952182, restartComposer, 6),
                        androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(24)),
                        theme.a(restartComposer, themeKey).s(), restartComposer, 392, 0);
                restartComposer.M();
                restartComposer.N();
                restartComposer.M();
                restartComposer.M();
                restartComposer.M();
            } else {
                // The empty branch still emits its own e/M pair, so every path makes the same
                // number of calls.
                restartComposer.e(-1222110904);
                restartComposer.M();
            }
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        // The restart lambda gets both words: changed | 1 for the first, changed2 as given for the
        // second. changed3 is passed unchanged, so omitted parameters stay omitted.
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            c0.i_2 modifierArg = modifierToUse;
            Integer overlayIconArg = overlayIconToUse;
            String subtitleArg = subtitleToUse;
            String imageUrlArg = imageUrlToUse;
            long backgroundColorArg = backgroundColor;
            q8.a_2 onClickArg = onClickToUse;
            q8.a_2 onMoreClickArg = onMoreClickToUse;
            q8.a_2 onLongClickArg = onLongClickToUse;
            boolean selectedArg = selected;
            boolean selectionModeArg = selectionMode;
            boolean clickableArg = clickable;
            boolean checkedArg = checked;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.fileFolderItem(title, iconRes, shape, modifierArg, overlayIconArg, subtitleArg,
                            imageUrlArg, backgroundColorArg, onClickArg, onMoreClickArg, onLongClickArg, selectedArg,
                            selectionModeArg, clickableArg, checkedArg, nextComposer, F0_2.a(changed | 1),
                            F0_2.a(changed2), changed3);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Permission row whose look follows state. title, state and shape must be non-null, and
     * onClick may be null. Omitted values default as follows: modifier to empty, embedded to
     * false, subtitle and icon to null. This item has no o()/D() block, so defaults are applied
     * again on every pass that is not skipped.
     */
    public static final void permissionItem(String title, PermissionState state, ItemShape shape, q8.a_2 onClick,
            c0.i_2 modifier, boolean embedded, String subtitle, Integer icon, P.l_2 composer, int changed,
            int changed2) {
        int dirty = changed;
        r8.s_2.f(title, "title");
        r8.s_2.f(state, "state");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(-1336176496);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.P(title) ? 4 : 2);
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.P(state) ? 32 : 16;
        }
        if ((4 & changed2) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.P(shape) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.k(onClick) ? 2048 : 1024;
        }
        int modifierDefault = changed2 & 0x10;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.P(modifier) ? 16384 : 8192;
        }
        int embeddedDefault = 0x20 & changed2;
        if (embeddedDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.c(embedded) ? 131072 : 65536;
        }
        int subtitleDefault = changed2 & 0x40;
        String subtitleToUse;
        if (subtitleDefault != 0) {
            dirty |= 0x180000;
            subtitleToUse = subtitle;
        } else {
            subtitleToUse = subtitle;
            if ((changed & 0x380000) == 0) {
                dirty |= restartComposer.P(subtitle) ? 1048576 : 524288;
            }
        }
        int iconDefault = 0x80 & changed2;
        Integer iconToUse;
        if (iconDefault != 0) {
            dirty |= 0xc00000;
            iconToUse = icon;
        } else {
            iconToUse = icon;
            if ((changed & 0x1c00000) == 0) {
                dirty |= restartComposer.P(icon) ? 8388608 : 4194304;
            }
        }
        c0.i_2 modifierToUse;
        // Skip when no parameter has changed
        if ((dirty & 0x16db6db) == 4793490 && restartComposer.s()) {
            restartComposer.y();
            modifierToUse = modifier;
        } else {
            if (modifierDefault != 0) {
                modifierToUse = c0.i_2.a_5;
            } else {
                modifierToUse = modifier;
            }
            if (embeddedDefault != 0) {
                embedded = false;
            }
            if (subtitleDefault != 0) {
                subtitleToUse = null;
            }
            if (iconDefault != 0) {
                iconToUse = null;
            }
            if (P.o_2.G()) {
                P.o_2.S(-1336176496, dirty, -1, "com.example.app.ui.composables.PermissionItem (Items.kt:200)");
            }
            PermissionState unselected = PermissionState.Unselected;
            long containerColor;
            // Unselected takes its background from a colour resource. Every other state, Loading
            // included, uses the theme's C().
            if (state == unselected) {
                restartComposer.e(-1403587428);
                containerColor = ColorResources.colorResource(null, 2130968957, restartComposer, 48, 1);
            } else {
                restartComposer.e(-1403587349);
                containerColor = S_2.a.a(restartComposer, S_2.b).C();
            }
            restartComposer.M();
            long titleColor;
            // The accent colour s() is used only when the state is not Unselected and the row is
            // not embedded. Otherwise v() is used.
            if (state != unselected && !embedded) {
                restartComposer.e(-1403587182);
                titleColor = S_2.a.a(restartComposer, S_2.b).s();
            } else {
                restartComposer.e(-1403587223);
                titleColor = S_2.a.a(restartComposer, S_2.b).v();
            }
            restartComposer.M();
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            // Embedded rows drop the 12 start inset of the leading icon, and further down they
            // also drop the 2 bottom padding of the container.
            float leadingStart = Q0.h_2.g(embedded ? (float) 0 : 12);
            float sixteen = 16;
            c0.i_2 leadingPadding = androidx.compose.foundation.layout.m_2.m(modifierCompanion, leadingStart, 0.0F,
                    Q0.h_2.g(sixteen), 0.0F, 10, null);
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            int changedTrue = 1;
            c0.i_2 container = f0.e_2.a(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.m_2.m(androidx.compose.foundation.layout.p_2.h(modifierToUse,
                    0.0F, 1, null), 0.0F, 0.0F, 0.0F, Q0.h_2.g(embedded ? (float) 0 : 2), 7, null), containerColor,
                    shape.getShape()), shape.getShape());
            restartComposer.e(-1403586779);
            c0.i_2 clickModifier;
            // A null onClick leaves the row without click handling instead of installing an empty
            // wrapper.
            if (onClick != null) {
                restartComposer.e(-1403586739);
                // onClick is slot 3, so 2048 (raw 4 shifted by 9) is the only value that rebuilds
                // the wrapper.
                int onClickChanged = (dirty & 0x1c00) != 2048 ? 0 : changedTrue;
                Object remembered = restartComposer.f();
                if (onClickChanged != 0 || remembered == P.l_2.a.a()) {
                    final class ClickLambda extends r8.t_2 implements q8.a_2 {
                        ClickLambda() {
                            super(0);
                        }

                        public final void invoke() {
                            onClick.e();
                        }

                        @Override
                        public Object e() {
                            invoke();
                            return J_2.a;
                        }
                    }
                    remembered = new ClickLambda();
                    restartComposer.H(remembered);
                }
                q8.a_2 rememberedOnClick = (q8.a_2) remembered;
                restartComposer.M();
                clickModifier = androidx.compose.foundation.e_2.e(modifierCompanion, false, null, null,
                        rememberedOnClick, 7, null);
            } else {
                clickModifier = modifierCompanion;
            }
            restartComposer.M();
            c0.i_2 clickableContainer = container.h(clickModifier);
            float startPadding = Q0.h_2.g(8);
            float twelve = 12;
            // Row padding: 8 at the start, 16 at the end and 12 above and below. It is applied
            // after the click handling.
            c0.i_2 rowModifier = androidx.compose.foundation.layout.m_2.l(clickableContainer, startPadding,
                    Q0.h_2.g(twelve), Q0.h_2.g(sixteen), Q0.h_2.g(twelve));
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            // Loading shows j0_2.c in the leading spot instead of the check icon. Both branches
            // use the same 24 size and leadingPadding.
            if (state == PermissionState.Loading) {
                restartComposer.e(-105731064);
                long indicatorColor = S_2.a.a(restartComposer, S_2.b).s();
                j0_2.c(androidx.compose.foundation.layout.p_2.n(modifierCompanion.h(leadingPadding), Q0.h_2.g(24)),
                        indicatorColor, 0.0F, 0L, 0, restartComposer, 0, 28);
                restartComposer.M();
            } else {
                restartComposer.e(-105730813);
                l0.d_2 checkPainter = A0.e_2.d(2131231116, restartComposer, 6);
                long checkTint = S_2.a.a(restartComposer, S_2.b).s();
                // Every non-Loading state draws the check icon. Only the value passed with
                // modifierToUse changes: 1.0 for any state but Unselected, 0.0 for Unselected.
                // dirty << 3 moves title from slot 0 to slot 1.
                L_2.a(checkPainter, title,
                        androidx.compose.foundation.layout.p_2.n(f0.a_2.a(modifierToUse, state != unselected ? 1.0F : 0.0F).h(leadingPadding),
                        Q0.h_2.g(24)), checkTint, restartComposer, dirty << 3 & 0x70 | 8, 0);
                restartComposer.M();
            }
            c0.i_2 columnModifier = I_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            N0_2.b(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.c(restartComposer, themeKey).a(), restartComposer, dirty & 0xe, 0, 65530);
            restartComposer.e(-105730176);
            if (subtitleToUse != null) {
                F_2 subtitleStyle = theme.c(restartComposer, themeKey).b();
                // dirty >> 18 moves subtitle's slot (bits 19-21) down to slot 0.
                N0_2.b(subtitleToUse, null, theme.a(restartComposer, themeKey).w(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, subtitleStyle, restartComposer, dirty >> 18 & 0xe, 0, 65530);
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            // This pair wraps the optional trailing icon, so the calls stay the same whether or
            // not icon is null.
            restartComposer.e(-1403585415);
            if (iconToUse != null) {
                // dirty >> 21 moves icon's slot (bits 22-24) down to slot 0. 0x188 marks the third
                // argument static and sets the high bit of the first slot.
                L_2.a(A0.e_2.d(iconToUse, restartComposer, dirty >> 21 & 0xe), title,
                        androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(24)),
                        theme.a(restartComposer, themeKey).v(), restartComposer, dirty << 3 & 0x70 | 0x188, 0);
                J_2 unit = J_2.a;
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            c0.i_2 modifierArg = modifierToUse;
            boolean embeddedArg = embedded;
            String subtitleArg = subtitleToUse;
            Integer iconArg = iconToUse;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.permissionItem(title, state, shape, onClick, modifierArg, embeddedArg, subtitleArg,
                            iconArg, nextComposer, F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Settings row with a leading icon, a title from a resource, a subtitle and an optional
     * trailing icon. subTitle and shape must be non-null. Omitted values default as follows:
     * modifier to empty, trailingIcon to null, maxLines to Integer.MAX_VALUE.
     */
    public static final void shareSettingsItem(int leadingIcon, int titleRes, String subTitle, ItemShape shape,
            c0.i_2 modifier, Integer trailingIcon, int maxLines, P.l_2 composer, int changed, int changed2) {
        int dirty = changed;
        r8.s_2.f(subTitle, "subTitle");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(768575775);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.h(leadingIcon) ? 4 : 2) | changed;
        }
        if ((changed2 & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.h(titleRes) ? 32 : 16;
        }
        if ((changed2 & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.P(subTitle) ? 256 : 128;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.P(shape) ? 2048 : 1024;
        }
        int modifierDefault = changed2 & 0x10;
        c0.i_2 modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            modifierToUse = modifier;
        } else {
            modifierToUse = modifier;
            if ((changed & 0xe000) == 0) {
                dirty |= restartComposer.P(modifier) ? 16384 : 8192;
            }
        }
        int trailingIconDefault = changed2 & 0x20;
        Integer trailingIconToUse;
        if (trailingIconDefault != 0) {
            dirty |= 0x30000;
            trailingIconToUse = trailingIcon;
        } else {
            trailingIconToUse = trailingIcon;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.P(trailingIcon) ? 131072 : 65536;
            }
        }
        int maxLinesDefault = changed2 & 0x40;
        if (maxLinesDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.h(maxLines) ? 1048576 : 524288;
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db6db) == 599186 && restartComposer.s()) {
            restartComposer.y();
        } else {
            if (modifierDefault != 0) {
                modifierToUse = c0.i_2.a_5;
            }
            if (trailingIconDefault != 0) {
                trailingIconToUse = null;
            }
            if (maxLinesDefault != 0) {
                // Integer.MAX_VALUE puts no practical cap on the subtitle's line count.
                maxLines = Integer.MAX_VALUE;
            }
            if (P.o_2.G()) {
                P.o_2.S(768575775, dirty, -1, "com.example.app.ui.composables.ShareSettingsItem (Items.kt:86)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            // The background uses a colour resource and shape. The caller's modifier is appended
            // after the clip, and the padding after that.
            c0.i_2 container = f0.e_2.a(androidx.compose.foundation.c_2.a(androidx.compose.foundation.layout.p_2.h(modifierCompanion,
                    0.0F, 1, null), ColorResources.colorResource(null, 2130968957, restartComposer, 48, 1),
                    shape.getShape()), shape.getShape()).h(modifierToUse);
            float sixteen = 16;
            float horizontalPadding = Q0.h_2.g(sixteen);
            float eight = 8;
            c0.i_2 rowModifier = androidx.compose.foundation.layout.m_2.l(container, horizontalPadding,
                    Q0.h_2.g(eight), Q0.h_2.g(sixteen), Q0.h_2.g(eight));
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            l0.d_2 leadingPainter = A0.e_2.d(leadingIcon, restartComposer, dirty & 0xe);
            // dirty >> 3 moves titleRes from slot 1 to slot 0. The same flags are reused for all
            // three lookups of titleRes.
            int titleFlags = dirty >> 3 & 0xe;
            // The title string is also the leading icon's second argument, so the icon and the
            // text below come from the same resource.
            String leadingDescription = A0.h_2.a(titleRes, restartComposer, titleFlags);
            c0.i_2 leadingPadding = androidx.compose.foundation.layout.m_2.k(modifierCompanion, Q0.h_2.g(4), 0.0F, 2,
                    null);
            float iconSize = 24;
            c0.i_2 leadingModifier = androidx.compose.foundation.layout.p_2.n(leadingPadding, Q0.h_2.g(iconSize));
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            L_2.a(leadingPainter, leadingDescription, leadingModifier, theme.a(restartComposer, themeKey).v(),
                    restartComposer, 392, 0);
            y.L_2.a(androidx.compose.foundation.layout.p_2.r(modifierCompanion, Q0.h_2.g(12)), restartComposer, 6);
            c0.i_2 columnModifier = I_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            String titleText = A0.h_2.a(titleRes, restartComposer, titleFlags);
            long titleColor = theme.a(restartComposer, themeKey).v();
            F_2 titleStyle = theme.c(restartComposer, themeKey).n();
            // 0 is passed because titleText is resolved here, not a parameter with a slot of its
            // own.
            N0_2.b(titleText, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, O0.t_2.a.b(), false, 1, 0,
                    null, titleStyle, restartComposer, 0, 3120, 55290);
            F_2 subTitleStyle = theme.c(restartComposer, themeKey).b();
            // maxLines is argument 13, so dirty >> 9 moves its slot (bits 19-21) to bits 10-12 of
            // the callee's second word. 57338 (0xdffa) leaves bits 0, 2 and 13 clear, so text,
            // colour and maxLines count as supplied.
            N0_2.b(subTitle, null, theme.a(restartComposer, themeKey).w(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, maxLines, 0, null, subTitleStyle, restartComposer, dirty >> 6 & 0xe, dirty >> 9 & 0x1c00,
                    57338);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            restartComposer.e(1101076810);
            if (trailingIconToUse != null) {
                // A 32 by 16 spacer comes before the trailing icon; both appear only when
                // trailingIcon is non-null.
                y.L_2.a(androidx.compose.foundation.layout.p_2.o(modifierCompanion, Q0.h_2.g(32), Q0.h_2.g(sixteen)),
                        restartComposer, 6);
                L_2.a(A0.e_2.d(trailingIconToUse, restartComposer, dirty >> 15 & 0xe),
                        A0.h_2.a(titleRes, restartComposer, titleFlags),
                        androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(iconSize)),
                        theme.a(restartComposer, themeKey).v(), restartComposer, 392, 0);
                J_2 unit = J_2.a;
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            c0.i_2 modifierArg = modifierToUse;
            Integer trailingIconArg = trailingIconToUse;
            int maxLinesArg = maxLines;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.shareSettingsItem(leadingIcon, titleRes, subTitle, shape, modifierArg, trailingIconArg,
                            maxLinesArg, nextComposer, F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Shows one of three included layouts. modifier is parameter 0 here, so its omitted bit is bit
     * 0 of changed2. compact and verySmallDevice default to false.
     */
    public static final void timelineEmptyItem(c0.i_2 modifier, boolean compact, boolean verySmallDevice,
            P.l_2 composer, int changed, int changed2) {
        P.l_2 restartComposer = composer.p(-1298515340);
        int modifierDefault = changed2 & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.P(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int compactDefault = changed2 & 2;
        if (compactDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.c(compact) ? 32 : 16;
        }
        int verySmallDefault = changed2 & 4;
        if (verySmallDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.c(verySmallDevice) ? 256 : 128;
        }
        // Skip when no parameter has changed
        if ((dirty & 0x2db) == 146 && restartComposer.s()) {
            restartComposer.y();
        } else {
            if (modifierDefault != 0) {
                modifier = c0.i_2.a_5;
            }
            if (compactDefault != 0) {
                compact = false;
            }
            if (verySmallDefault != 0) {
                verySmallDevice = false;
            }
            if (P.o_2.G()) {
                P.o_2.S(-1298515340, dirty, -1, "com.example.app.ui.composables.TimelineEmptyItem (Items.kt:511)");
            }
            // compact wins over verySmallDevice when both are true. dirty << 3 moves modifier from
            // slot 0 to slot 1, the callee's second argument.
            WidgetsKt.includeView(compact ? 2131558526 : verySmallDevice ? 2131558528 : 2131558527, modifier,
                    restartComposer, dirty << 3 & 0x70, 0);
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        c0.i_2 modifierArg = modifier;
        boolean compactArg = compact;
        boolean verySmallDeviceArg = verySmallDevice;
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.timelineEmptyItem(modifierArg, compactArg, verySmallDeviceArg, nextComposer,
                            F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Section heading text with no defaults word: text is the only parameter and must be non-null.
     */
    public static final void timelineEraItem(String text, P.l_2 composer, int changed) {
        int dirty = changed;
        r8.s_2.f(text, "text");
        P.l_2 restartComposer = composer.p(1718820025);
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.P(text) ? 4 : 2) | changed;
        }
        // Skip when no parameter has changed
        if ((dirty & 0xb) == 2 && restartComposer.s()) {
            restartComposer.y();
        } else {
            if (P.o_2.G()) {
                P.o_2.S(1718820025, dirty, -1, "com.example.app.ui.composables.TimelineEraItem (Items.kt:419)");
            }
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            float topPadding = Q0.h_2.g(20);
            float bottomPadding = Q0.h_2.g(12);
            float eight = 8;
            // Padding: 8 on both sides, 20 above and 12 below.
            c0.i_2 modifierPadded = androidx.compose.foundation.layout.m_2.l(modifierCompanion, Q0.h_2.g(eight),
                    topPadding, Q0.h_2.g(eight), bottomPadding);
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            F_2 textStyle = theme.c(restartComposer, themeKey).o();
            // 65528 (0xfff8) leaves bits 0-2 clear, so text, the padded modifier and the colour
            // are supplied.
            N0_2.b(text, modifierPadded, theme.a(restartComposer, themeKey).v(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, textStyle, restartComposer, dirty & 0xe, 0, 65528);
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.timelineEraItem(text, nextComposer, F0_2.a(changed | 1));
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }

    /**
     * Timeline row with a 64-tall minimum, an image or icon, optional marker and progress, and
     * optional click. text and shape must be non-null. Omitted values default as follows: modifier
     * to empty; overlayIcon, imageUrl, progress and onClick to null; showMarker to false. This
     * item has no o()/D() block, so defaults are applied again on every pass that is not skipped.
     */
    public static final void timelineEventItem(D0.d_2 text, int iconRes, c0.i_2 modifier, ItemShape shape,
            Integer overlayIcon, String imageUrl, boolean showMarker, Float progress, q8.a_2 onClick,
            P.l_2 composer, int changed, int changed2) {
        int dirty = changed;
        r8.s_2.f(text, "text");
        r8.s_2.f(shape, "shape");
        P.l_2 restartComposer = composer.p(1470105003);
        if ((changed2 & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = changed | (restartComposer.P(text) ? 4 : 2);
        }
        if ((2 & changed2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.h(iconRes) ? 32 : 16;
        }
        int modifierDefault = 4 & changed2;
        c0.i_2 modifierToUse;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifierToUse = modifier;
        } else if ((changed & 0x380) == 0) {
            modifierToUse = modifier;
            dirty |= restartComposer.P(modifier) ? 256 : 128;
        } else {
            modifierToUse = modifier;
        }
        if ((changed2 & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.P(shape) ? 2048 : 1024;
        }
        int overlayIconDefault = changed2 & 0x10;
        Integer overlayIconToUse;
        if (overlayIconDefault != 0) {
            dirty |= 0x6000;
            overlayIconToUse = overlayIcon;
        } else {
            overlayIconToUse = overlayIcon;
            if ((changed & 0xe000) == 0) {
                dirty |= restartComposer.P(overlayIcon) ? 16384 : 8192;
            }
        }
        int imageUrlDefault = 0x20 & changed2;
        String imageUrlToUse;
        if (imageUrlDefault != 0) {
            dirty |= 0x30000;
            imageUrlToUse = imageUrl;
        } else {
            imageUrlToUse = imageUrl;
            if ((changed & 0x70000) == 0) {
                dirty |= restartComposer.P(imageUrl) ? 131072 : 65536;
            }
        }
        int showMarkerDefault = changed2 & 0x40;
        if (showMarkerDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= restartComposer.c(showMarker) ? 1048576 : 524288;
        }
        int progressDefault = 0x80 & changed2;
        if (progressDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= restartComposer.P(progress) ? 8388608 : 4194304;
        }
        int onClickDefault = 0x100 & changed2;
        if (onClickDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= restartComposer.k(onClick) ? 67108864 : 33554432;
        }
        Float progressToUse;
        q8.a_2 onClickToUse;
        // Skip when no parameter has changed
        if ((dirty & 0xb6db6db) == 38347922 && restartComposer.s()) {
            restartComposer.y();
            progressToUse = progress;
            onClickToUse = onClick;
        } else {
            if (modifierDefault != 0) {
                modifierToUse = c0.i_2.a_5;
            }
            if (overlayIconDefault != 0) {
                overlayIconToUse = null;
            }
            if (imageUrlDefault != 0) {
                imageUrlToUse = null;
            }
            if (showMarkerDefault != 0) {
                showMarker = false;
            }
            if (progressDefault != 0) {
                progressToUse = null;
            } else {
                progressToUse = progress;
            }
            if (onClickDefault != 0) {
                onClickToUse = null;
            } else {
                onClickToUse = onClick;
            }
            if (P.o_2.G()) {
                P.o_2.S(1470105003, dirty, -1, "com.example.app.ui.composables.TimelineEventItem (Items.kt:440)");
            }
            c0.c_2.a_2 alignments = c0.c_2.a;
            c0.c_2.c_3 centerVertically = alignments.g();
            c0.i_2 fillWidth = androidx.compose.foundation.layout.p_2.h(modifierToUse, 0.0F, 1, null);
            float minHeight = 64;
            c0.i_2 heightModifier = androidx.compose.foundation.layout.p_2.b(fillWidth, 0.0F, Q0.h_2.g(minHeight), 1,
                    null);
            S_2 theme = S_2.a;
            int themeKey = S_2.b;
            // The background uses shape, while the clip uses its own value of 20.
            c0.i_2 clipped = f0.e_2.a(androidx.compose.foundation.c_2.a(heightModifier,
                    theme.a(restartComposer, themeKey).G(), shape.getShape()), D.g_2.c(Q0.h_2.g(20)));
            restartComposer.e(214839913);
            // onClick is slot 8, so 67108864 (raw 4 shifted by 24) is the only value that rebuilds
            // the wrapper.
            int onClickChanged = (dirty & 0xe000000) == 67108864 ? 1 : 0;
            Object remembered = restartComposer.f();
            if (onClickChanged != 0 || remembered == P.l_2.a.a()) {
                q8.a_2 clickTarget = onClickToUse;
                final class ClickLambda extends r8.t_2 implements q8.a_2 {
                    ClickLambda() {
                        super(0);
                    }

                    public final void invoke() {
                        q8.a_2 target = clickTarget;
                        // A null onClick still gets a wrapper. Tapping the row then does nothing.
                        if (target != null) {
                            target.e();
                        }
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return J_2.a;
                    }
                }
                remembered = new ClickLambda();
                restartComposer.H(remembered);
            }
            q8.a_2 rememberedOnClick = (q8.a_2) remembered;
            restartComposer.M();
            c0.i_2 rowModifier = androidx.compose.foundation.e_2.e(clipped, false, null, null, rememberedOnClick, 7,
                    null);
            // Row
            restartComposer.e(693286680);
            y.b_2 arrangement = y.b_2.a;
            D_2 rowMeasurePolicy = H_2.a(arrangement.e(), centerVertically, restartComposer, 48);
            restartComposer.e(-1323940314);
            int rowKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 rowLocals = restartComposer.C();
            x0.g_2.a_2 nodeCompanion = x0.g_2.m;
            q8.a_2 rowConstructor = nodeCompanion.a();
            q8.q_2 rowContent = v0.v_2.a(rowModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(rowConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 rowUpdater = v1_2.a(restartComposer);
            v1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.c());
            v1_2.b(rowUpdater, rowLocals, nodeCompanion.e());
            q8.p_2 rowSetKeyHash = nodeCompanion.b();
            if (rowUpdater.l() || !r8.s_2.a(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.H(rowKeyHash);
                rowUpdater.G(rowKeyHash, rowSetKeyHash);
            }
            rowContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.J_2 rowScope = y.J_2.a;
            c0.i_2.a_2 modifierCompanion = c0.i_2.a_5;
            c0.i_2 iconHeight = androidx.compose.foundation.layout.p_2.i(modifierCompanion, Q0.h_2.g(minHeight));
            float sixteen = 16;
            // The icon box matches the row's 64 minimum height. Its end padding shrinks from 12 to
            // 8 when the marker is shown.
            c0.i_2 iconBoxModifier = androidx.compose.foundation.layout.m_2.m(iconHeight, Q0.h_2.g(sixteen), 0.0F,
                    Q0.h_2.g(showMarker ? 8 : 12), 0.0F, 10, null);
            // Box
            restartComposer.e(733328855);
            D_2 iconBoxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false,
                    restartComposer, 0);
            restartComposer.e(-1323940314);
            int iconBoxKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 iconBoxLocals = restartComposer.C();
            q8.a_2 iconBoxConstructor = nodeCompanion.a();
            q8.q_2 iconBoxContent = v0.v_2.a(iconBoxModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(iconBoxConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 iconBoxUpdater = v1_2.a(restartComposer);
            v1_2.b(iconBoxUpdater, iconBoxMeasurePolicy, nodeCompanion.c());
            v1_2.b(iconBoxUpdater, iconBoxLocals, nodeCompanion.e());
            q8.p_2 iconBoxSetKeyHash = nodeCompanion.b();
            if (iconBoxUpdater.l() || !r8.s_2.a(iconBoxUpdater.f(), iconBoxKeyHash)) {
                iconBoxUpdater.H(iconBoxKeyHash);
                iconBoxUpdater.G(iconBoxKeyHash, iconBoxSetKeyHash);
            }
            iconBoxContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.c_2 boxScope = androidx.compose.foundation.layout.f_2.a;
            c0.i_2 imageModifier = boxScope.b(modifierCompanion, alignments.d());
            int shiftedDirty = dirty >> 3;
            // dirty >> 3 moves iconRes from slot 1 to slot 0 and overlayIcon from slot 4 to slot
            // 3. dirty >> 9 moves imageUrl from slot 5 to slot 2. 16 flags only argument 4 as
            // omitted, since imageModifier is passed here.
            WidgetsKt.fileFolderImageOrIcon(iconRes, imageModifier, imageUrlToUse, overlayIconToUse, null,
                    restartComposer, shiftedDirty & 0xe | dirty >> 9 & 0x380 | shiftedDirty & 0x1c00, 16);
            // This pair wraps the optional marker, so the calls stay the same either way.
            restartComposer.e(-2106087046);
            if (showMarker) {
                l0.d_2 markerPainter = A0.e_2.d(2131231181, restartComposer, 6);
                String markerDescription = A0.h_2.a(2131951964, restartComposer, 6);
                long markerTint = q0_2.b.e();
                // 3080 (0xc08) marks the marker's modifier argument static and sets the high bit
                // of the first slot.
                L_2.a(markerPainter, markerDescription,
                        boxScope.b(androidx.compose.foundation.layout.m_2.m(androidx.compose.foundation.layout.p_2.n(modifierCompanion,
                        Q0.h_2.g(40)), Q0.h_2.g(sixteen), Q0.h_2.g(sixteen), 0.0F, 0.0F, 12, null), alignments.d()),
                        markerTint, restartComposer, 3080, 0);
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            c0.i_2 columnWeight = I_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null);
            float twelve = 12;
            // The column's end padding is 8 when progress is shown and 16 when it is not, leaving
            // room for the progress box.
            c0.i_2 columnModifier = androidx.compose.foundation.layout.m_2.m(columnWeight, 0.0F, Q0.h_2.g(twelve),
                    progressToUse != null ? Q0.h_2.g(8) : Q0.h_2.g(sixteen), Q0.h_2.g(twelve), 1, null);
            // Column
            restartComposer.e(-483455358);
            D_2 columnMeasurePolicy = y.g_2.a(arrangement.f(), alignments.i(), restartComposer, 0);
            restartComposer.e(-1323940314);
            int columnKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 columnLocals = restartComposer.C();
            q8.a_2 columnConstructor = nodeCompanion.a();
            q8.q_2 columnContent = v0.v_2.a(columnModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(columnConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 columnUpdater = v1_2.a(restartComposer);
            v1_2.b(columnUpdater, columnMeasurePolicy, nodeCompanion.c());
            v1_2.b(columnUpdater, columnLocals, nodeCompanion.e());
            q8.p_2 columnSetKeyHash = nodeCompanion.b();
            if (columnUpdater.l() || !r8.s_2.a(columnUpdater.f(), columnKeyHash)) {
                columnUpdater.H(columnKeyHash);
                columnUpdater.G(columnKeyHash, columnSetKeyHash);
            }
            columnContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            y.i_2 columnScope = y.i_2.a;
            N0_2.c(text, null, theme.a(restartComposer, themeKey).v(), 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, theme.c(restartComposer, themeKey).a(), restartComposer, dirty & 0xe, 0,
                    131066);
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            c0.i_2 progressBoxModifier = androidx.compose.foundation.layout.m_2.m(modifierCompanion, 0.0F, 0.0F,
                    Q0.h_2.g(sixteen), 0.0F, 11, null);
            // Box
            restartComposer.e(733328855);
            D_2 progressBoxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(alignments.l(), false,
                    restartComposer, 0);
            restartComposer.e(-1323940314);
            int progressBoxKeyHash = P.i_2.a(restartComposer, 0);
            P.w_2 progressBoxLocals = restartComposer.C();
            q8.a_2 progressBoxConstructor = nodeCompanion.a();
            q8.q_2 progressBoxContent = v0.v_2.a(progressBoxModifier);
            if (restartComposer.t() == null) {
                P.i_2.c();
            }
            restartComposer.r();
            if (restartComposer.l()) {
                restartComposer.Q(progressBoxConstructor);
            } else {
                restartComposer.E();
            }
            P.l_2 progressBoxUpdater = v1_2.a(restartComposer);
            v1_2.b(progressBoxUpdater, progressBoxMeasurePolicy, nodeCompanion.c());
            v1_2.b(progressBoxUpdater, progressBoxLocals, nodeCompanion.e());
            q8.p_2 progressBoxSetKeyHash = nodeCompanion.b();
            if (progressBoxUpdater.l() || !r8.s_2.a(progressBoxUpdater.f(), progressBoxKeyHash)) {
                progressBoxUpdater.H(progressBoxKeyHash);
                progressBoxUpdater.G(progressBoxKeyHash, progressBoxSetKeyHash);
            }
            progressBoxContent.j(R0_2.a(R0_2.b(restartComposer)), restartComposer, 0);
            restartComposer.e(2058660585);
            // This pair wraps the optional progress inside the box, so the box is always emitted,
            // empty when progress is null.
            restartComposer.e(-2106086026);
            if (progressToUse != null) {
                long progressColor = theme.a(restartComposer, themeKey).B();
                c0.i_2 progressModifier = androidx.compose.foundation.layout.p_2.n(modifierCompanion, Q0.h_2.g(24));
                // dirty >> 21 moves progress from slot 7 to slot 0, and 0x30 marks
                // progressModifier static. 56 (0b111000) flags arguments 3 to 5 as omitted.
                j0_2.a(progressToUse, progressModifier, progressColor, 0.0F, 0L, 0, restartComposer,
                        dirty >> 21 & 0xe | 0x30, 56);
            }
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            restartComposer.M();
            restartComposer.N();
            restartComposer.M();
            restartComposer.M();
            if (P.o_2.G()) {
                P.o_2.R();
            }
        }
        P0_2 scope = restartComposer.v();
        if (scope != null) {
            c0.i_2 modifierArg = modifierToUse;
            Integer overlayIconArg = overlayIconToUse;
            String imageUrlArg = imageUrlToUse;
            boolean showMarkerArg = showMarker;
            Float progressArg = progressToUse;
            q8.a_2 onClickArg = onClickToUse;
            final class RestartLambda extends r8.t_2 implements q8.p_2 {
                RestartLambda() {
                    super(2);
                }

                public final void invoke(P.l_2 nextComposer, int ignored) {
                    ItemsKt.timelineEventItem(text, iconRes, modifierArg, shape, overlayIconArg, imageUrlArg,
                            showMarkerArg, progressArg, onClickArg, nextComposer, F0_2.a(changed | 1), changed2);
                }

                @Override
                public Object t(Object o1, Object o2) {
                    invoke((P.l_2) o1, ((Number) o2).intValue());
                    return J_2.a;
                }
            }
            scope.a(new RestartLambda());
        }
    }
}
