/*
 * Hosts a plain-text note editor. onCreate inflates a view binding whose compose view renders
 * navigation(), which builds a nav host from the view model and draws screen(); screen() wraps the
 * editor in a theme, a scaffold, an optional dialog and a back handler. All editor data lives in
 * one lazily created TextEditorViewModel: composables read from it, and many small Lambda classes
 * route typing, undo/redo, search, replace and save back into it. screen() also observes the view
 * model's message, state and title to drive the classic options menu, show messages on the binding
 * root and set the activity title. The intent must carry a file id or a new-note directory id,
 * which is parsed only once the launch is ready and passed to load().
 */
package com.calralia.drive.ui.activities;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.navigation.compose.NavHostControllerKt;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.input.TextFieldValue;

import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DividerKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import app.base.BaseActivity;

import androidx.activity.compose.BackHandlerKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Lazy;
import kotlin.Unit;

import components.AppTheme;
import components.DialogState;
import components.Dialogs;
import components.TextFields;
import components.ViewMessage;

import databinding.ActivityTextEditorBinding;

import events.FileInfoEvent;
import events.SyncEvent;

import history.HistoryAction;

import androidx.compose.ui.graphics.Color;

import icons.EditorIcons;

import launch.LaunchUtils;

import navigation.NavigationUtils;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import texteditor.EditorSettings;
import texteditor.EditorState;
import texteditor.TextEditorViewModel;

import util.Delays;
import util.ToolbarUtils;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.graphics.RectangleShapeKt;

import app.ui.composables.ComposeCalls;

import org.greenrobot.eventbus.Subscribe;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;

public final class TextEditorActivity extends BaseActivity {

	public static final Companion Companion = new Companion(null);

	public static final int $stable = 8;

	/**
	 * Assigned in onCreate before any composition runs. ScreenStateSetter and updateMenuVisibility
	 * read it, and ScreenStateSetter throws if it is still unset.
	 */
	private ActivityTextEditorBinding binding;

	/**
	 * ViewModelLazy builds the view model on the first getValue() from the class, store, factory
	 * and extras producers, then returns that same instance on every later access.
	 */
	private final Lazy viewModel;

	public TextEditorActivity() {
		super();

		// Only producer objects are built here. No view model exists until the first
		// getViewModel() call, whether that comes from composition, the launch callback or an
		// event handler.
		final EditorViewModelFactory i = new EditorViewModelFactory(this);
		viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(TextEditorViewModel.class),
				new EditorViewModelStore(this),
				i,
				new EditorViewModelExtras(null, this));
	}

	/**
	 * The menu item with this id is the one onOptionsItemSelected maps to save(). It is visible
	 * only while the editor is not busy, has unsaved changes and shows no message. For example, if
	 * hasChanges is true but a message is pending, the item is hidden.
	 */
	private void updateMenuVisibility() {
		final ActivityTextEditorBinding binding = this.binding;

		final MenuItem item = ToolbarUtils.findMenuItem(binding, 2131362388);

		// When findMenuItem finds no item the call does nothing; onCreateOptionsMenu inflates the
		// options menu.
		if (item != null) {
			item.setVisible(
					!getViewModel().getState().isBusy() &&
							getViewModel().getState().hasChanges() &&
							getViewModel().getMessage() == null
			);
		}
	}

	/**
	 * Reads both launch ids, using -1 to mean absent. An existing file with id 17 gives load(17,
	 * -1); a new note in directory 5 gives load(-1, 5); if both ids are present, both are passed
	 * through unchanged.
	 */
	private void parseIntentExtras() {
		final int newNoteDirectoryId = getIntent().getIntExtra("newNoteDirectoryId", -1);
		final int fileInfoId = getIntent().getIntExtra(
				"com.calralia.drive.intent.Extra.FILE_INFO_ID",
				-1
		);

		// Launching without either id throws IllegalStateException from inside the runWhenReady
		// callback instead of loading nothing.
		if (newNoteDirectoryId == -1 && fileInfoId == -1) {
			throw new IllegalStateException("Either EXTRA_NEW_NOTE_DIRECTORY_ID or Extra.FILE_INFO_ID must be set");
		}

		getViewModel().load(fileInfoId, newNoteDirectoryId);
	}

	/**
	 * Box layering a placeholder under the supplied inner text field; the search and replace
	 * fields use it as their decoration. The placeholder is drawn only when showPlaceHolder is
	 * true, and both callers set that when the field's text is empty.
	 */
	private void editorActionTextField(final boolean showPlaceHolder,
									   final String placeHolder,
									   final Function2 innerTextField,
									   final Composer composer,
									   final int changed) {
		final Composer p = composer.startRestartGroup(1605882458);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					1605882458,
					changed,
					-1,
					"com.calralia.drive.ui.activities.TextEditorActivity.EditorActionTextField (TextEditorActivity.kt:402)"
			);
		}

		// Both children share a padding of 4 and top-start alignment, so the placeholder sits
		// where the inner field begins its text.
		Modifier modifier = ComposeCalls.padding(
				Modifier.Companion,
				4
		);

		p.startReplaceableGroup(733328855);

		Alignment centerVertically =
				Alignment.Companion.getTopStart();

		MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(
				centerVertically,
				false,
				p,
				0
		);

		p.startReplaceableGroup(-1323940314);

		int groupId = ComposablesKt.getCurrentCompositeKeyHash(p, 0);

		CompositionLocalMap currentCompositeLocals = p.getCurrentCompositionLocalMap();

		ComposeUiNode.Companion companion = ComposeUiNode.Companion;

		Function0 factory = companion.getConstructor();

		Function3 materializedModifier = LayoutKt.modifierMaterializerOf(modifier);

		// Compose needs an applier to emit UI nodes, and invalidApplier throws when there is none.
		if (p.getApplier() == null) {
			ComposablesKt.invalidApplier();
		}

		p.startReusableNode();

		// A new layout node is created on the first composition; later recompositions reuse the
		// existing node so its state survives.
		if (p.getInserting()) {
			p.createNode(factory);
		} else {
			p.useNode();
		}

		Composer currentComposer =
				p;

		ComposeCalls.updaterSet(currentComposer, boxMeasurePolicy, companion.getSetMeasurePolicy());
		ComposeCalls.updaterSet(currentComposer, currentCompositeLocals, companion.getSetResolvedCompositionLocals());

		Function2 componentsSetter = companion.getSetCompositeKeyHash();

		// The composite key hash is reapplied only when the node is new or the stored hash
		// differs, which avoids redundant node updates on every recomposition.
		if (currentComposer.getInserting() ||
				!Intrinsics.areEqual(
						currentComposer.rememberedValue(),
						groupId)) {
			currentComposer.updateRememberedValue(groupId);
			currentComposer.apply(
					groupId,
					componentsSetter
			);
		}

		materializedModifier.invoke(ComposeCalls.skippableUpdater(p),
				p,
				0
		);

		p.startReplaceableGroup(2058660585);

		BoxScopeInstance columnScope = BoxScopeInstance.INSTANCE;

		p.startReplaceableGroup(1930097403);

		// The placeholder is emitted before innerTextField, and a Box draws later children on top,
		// so typed text covers the placeholder area.
		if (showPlaceHolder) {
			placeHolderText(
					placeHolder,
					p,
					(changed >> 3 & 14) | 64
			);
		}

		p.endReplaceableGroup();

		innerTextField.invoke(p,
				(changed >> 6) & 14);

		p.endReplaceableGroup();
		p.endNode();
		p.endReplaceableGroup();
		p.endReplaceableGroup();

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		// endRestartGroup returns null when Compose will never need to restart this group.
		// Otherwise the registered lambda lets Compose rerun just this function with the same
		// arguments.
		ScopeUpdateScope endRestartScope = p.endRestartGroup();

		if (endRestartScope != null) {
			class EditorActionTextFieldContent extends Lambda implements Function2 {
				EditorActionTextFieldContent() {
					super(2);
				}

				public final void a(Composer content, int i) {
					showEditorActionTextField(
							TextEditorActivity.this,
							showPlaceHolder,
							placeHolder,
							innerTextField,
							content,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartScope.updateScope(new EditorActionTextFieldContent());
		}
	}

	/**
	 * Body-large label padded by 4 on one side, used for the search match counter and the replace
	 * row's line range. Like placeHolderText, it skips its body when text is unchanged.
	 */
	private void editorActionTextFieldLabel(final String text,
											final Composer composer,
											final int changed) {
		Composer p = composer.startRestartGroup(1799373390);

		int $changed = changed;

		// When the caller's flags do not say whether text changed, p.changed(text) compares it
		// with the last composition and records the answer in $changed.
		if ((changed & 14) == 0) {
			$changed |= p.changed(text) ? 4 : 2;
		}

		// The Text is skipped only when text is known to be unchanged and the composer is in a
		// skippable pass; otherwise it is emitted again.
		if (($changed & 11) == 2 && p.getSkipping()) {
			p.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
						1799373390,
						$changed,
						-1,
						"com.calralia.drive.ui.activities.TextEditorActivity.EditorActionTextFieldLabel (TextEditorActivity.kt:389)"
				);
			}

			MaterialTheme theme = MaterialTheme.INSTANCE;

			ComposeCalls.Text(
					text,
					ComposeCalls.padding(
							Modifier.Companion,
							0.0f,
							0.0f,
							4,
							0.0f
					),
					0L,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					theme.getTypography(p, MaterialTheme.$stable).getBodyLarge(),
					p,
					($changed & 14) | 48,
					0,
					65532
			);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		ScopeUpdateScope endRestartScope = p.endRestartGroup();

		if (endRestartScope != null) {
			class EditorActionTextFieldLabelContent extends Lambda implements Function2 {
				EditorActionTextFieldLabelContent() {
					super(2);
				}

				public final void a(Composer composer, int i) {
					showEditorActionTextFieldLabel(
							TextEditorActivity.this,
							text,
							composer,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartScope.updateScope(new EditorActionTextFieldLabelContent());
		}
	}

	/**
	 * Builds the editing surface: a full-size column on the surface colour holding a weighted
	 * multi-line text field, a divider and a 48-high toolbar row. The row's content depends on
	 * whether search, replace or neither is active. navigation is the field's TextFieldValue, and
	 * fileCopy is the last text layout, used only for the replace row's line label.
	 */
	private void editorScreen(final EditorState state,
							  final TextFieldValue navigation,
							  final TextLayoutResult fileCopy,
							  final EditorSettings settings,
							  final Function1 onTextChanged,
							  final Function1 onSelectionChanged,
							  final Composer composer,
							  final int changed) {
		final Composer c = composer.startRestartGroup(564657259);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					564657259,
					changed,
					-1,
					"com.calralia.drive.ui.activities.TextEditorActivity.EditorScreen (TextEditorActivity.kt:214)"
			);
		}

		// Three focus requesters are remembered so they survive recomposition: one for the main
		// field, one for the search field and one for the replace field. resetEditor and the
		// delayed focus actions rely on these same instances.
		c.startReplaceableGroup(-1223541858);
		Object fR = c.rememberedValue();

		Composer.Companion companion = Composer.Companion;

		// getEmpty() marks a slot with nothing remembered yet, so each requester is created only
		// on the first composition.
		if (fR == companion.getEmpty()) {
			fR = new FocusRequester();
			c.updateRememberedValue(fR);
		}

		FocusRequester editorFocusRequester = (FocusRequester) fR;

		c.endReplaceableGroup();
		c.startReplaceableGroup(-1223541793);
		Object fR2 = c.rememberedValue();

		if (fR2 == companion.getEmpty()) {
			fR2 = new FocusRequester();
			c.updateRememberedValue(fR2);
		}

		FocusRequester clearFocusRequester = (FocusRequester) fR2;

		c.endReplaceableGroup();
		c.startReplaceableGroup(-1223541730);
		Object fR3 = c.rememberedValue();

		if (fR3 == companion.getEmpty()) {
			fR3 = new FocusRequester();
			c.updateRememberedValue(fR3);
		}

		FocusRequester replaceFocusRequester = (FocusRequester) fR3;

		c.endReplaceableGroup();

		Modifier.Companion modifierCompanion = Modifier.Companion;

		Modifier modifier = SizeKt.fillMaxSize(
				modifierCompanion,
				1.0f
		);

		MaterialTheme theme = MaterialTheme.INSTANCE;

		int themeChanged = MaterialTheme.$stable;

		// The Material 3 surface colour is painted with a rectangle shape behind the whole column.
		Modifier backgroundModifier = ComposeCalls.background(
				modifier,
				ComposeCalls.getSurface(theme.getColorScheme(c, themeChanged)),
				RectangleShapeKt.getRectangleShape()
		);

		c.startReplaceableGroup(-483455358);

		Arrangement arrangement = Arrangement.INSTANCE;

		Arrangement.Vertical verticalArrangement = arrangement.getTop();

		Alignment.Companion centerHorizontally =
				Alignment.Companion;

		MeasurePolicy colMeasurePolicy = ColumnKt.columnMeasurePolicy(
				verticalArrangement,
				centerHorizontally.getStart(),
				c,
				0
		);

		c.startReplaceableGroup(-1323940314);

		int groupId = ComposablesKt.getCurrentCompositeKeyHash(c, 0);

		CompositionLocalMap currentCompositeLocals = c.getCurrentCompositionLocalMap();

		ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;

		Function0 factory = companion2.getConstructor();

		Function3 materializedModifier = LayoutKt.modifierMaterializerOf(backgroundModifier);

		if (c.getApplier() == null) {
			ComposablesKt.invalidApplier();
		}

		c.startReusableNode();

		if (c.getInserting()) {
			c.createNode(factory);
		} else {
			c.useNode();
		}

		Composer currentComposer =
				c;

		ComposeCalls.updaterSet(currentComposer, colMeasurePolicy, companion2.getSetMeasurePolicy());
		ComposeCalls.updaterSet(currentComposer, currentCompositeLocals, companion2.getSetResolvedCompositionLocals());

		Function2 componentsSetter = companion2.getSetCompositeKeyHash();

		if (currentComposer.getInserting() ||
				!Intrinsics.areEqual(
						currentComposer.rememberedValue(),
						groupId)) {
			currentComposer.updateRememberedValue(groupId);
			currentComposer.apply(
					groupId,
					componentsSetter
			);
		}

		materializedModifier.invoke(ComposeCalls.skippableUpdater(c),
				c,
				0
		);

		c.startReplaceableGroup(2058660585);

		ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

		// The editor text uses the theme's body-large style recoloured with onSurface; the search
		// and replace fields build the same style below.
		TextStyle textStyle = ComposeCalls.copy(
				theme.getTypography(c, themeChanged).getBodyLarge(),
				ComposeCalls.getOnSurface(theme.getColorScheme(c, themeChanged)),
				0L,
				null,
				null,
				null,
				null,
				null,
				0L,
				null,
				null,
				null,
				0L,
				null,
				null,
				null,
				0,
				0,
				0L,
				null,
				null,
				null,
				0,
				0,
				null,
				16777214,
				null
		);

		// A weight of 1 with fill makes the text field take all height left after the divider and
		// the toolbar row. The field is padded by 8 and carries the main focus requester, which
		// resetEditor uses.
		Modifier editorModifier = FocusRequesterModifierKt.focusRequester(
				ComposeCalls.padding(
						columnScope.weight(
								SizeKt.fillMaxWidth(
										modifierCompanion,
										1.0f
								),
								1.0f,
								true
						),
						8,
						0.0f
				),
				editorFocusRequester
		);

		c.startReplaceableGroup(-1573567010);

		// The wrapper is rebuilt only when onTextChanged is reported changed, or nothing is
		// remembered yet. The caller's flags decide, or changedInstance when those flags are
		// uncertain. Otherwise the text field keeps receiving the same callback object across
		// recompositions.
		boolean onTextChangedChanged = ((changed & 57344) ^ 24576) > 16384 && c.changedInstance(onTextChanged) ||
				(changed & 24576) == 16384;

		Object oR = c.rememberedValue();

		if (onTextChangedChanged || oR == companion.getEmpty()) {
			oR = new EditorTextCallback(onTextChanged);
			c.updateRememberedValue(oR);
		}

		Function1 onTextChangedWrapper = (Function1) oR;

		c.endReplaceableGroup();

		c.startReplaceableGroup(-1573566956);

		// The layout callback follows the same rule and is wrapped in EditorLayoutCallback.
		boolean onTextSelectionChangedChanged = ((changed & 458752) ^ 196608) > 131072 && c.changedInstance(onSelectionChanged) ||
				(changed & 196608) == 131072;

		Object oR2 = c.rememberedValue();

		if (onTextSelectionChangedChanged || oR2 == companion.getEmpty()) {
			oR2 = new EditorLayoutCallback(onSelectionChanged);
			c.updateRememberedValue(oR2);
		}

		Function1 onTextSelectionChangedWrapper = (Function1) oR2;

		c.endReplaceableGroup();

		// Main multi-line field: its value comes from the view model through navigation, edits go
		// out through onTextChangedWrapper, and each new text layout goes out through
		// onTextSelectionChangedWrapper.
		TextFields.textField(
				navigation,
				onTextChangedWrapper,
				editorModifier,
				false,
				false,
				textStyle,
				null,
				null,
				false,
				0,
				null,
				onTextSelectionChangedWrapper,
				null,
				0L,
				null,
				c,
				changed >> 3 & 14,
				0,
				30680
		);

		ComposeCalls.HorizontalDivider(
				null,
				0.0f,
				0L,
				c,
				0,
				7
		);

		Alignment.Vertical verticalAlignment = centerHorizontally.getCenterVertically();

		// Row children are spaced 4 apart and centred horizontally, and each is centred vertically
		// within the 48-high bar.
		Arrangement.Horizontal horizontalArrangement = ComposeCalls.spacedBy(
				4,
				centerHorizontally.getCenterHorizontally()
		);

		Modifier topBarModifier = ComposeCalls.padding(
				ComposeCalls.height(
						SizeKt.fillMaxWidth(
								modifierCompanion,
								1.0f
						),
						48
				),
				4,
				0.0f
		);

		c.startReplaceableGroup(693286680);

		MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(
				horizontalArrangement,
				verticalAlignment,
				c,
				54
		);

		c.startReplaceableGroup(-1323940314);

		int groupId2 = ComposablesKt.getCurrentCompositeKeyHash(c, 0);

		CompositionLocalMap currentCompositeLocals2 = c.getCurrentCompositionLocalMap();

		Function0 factory2 = companion2.getConstructor();

		Function3 materializedModifier2 = LayoutKt.modifierMaterializerOf(topBarModifier);

		if (c.getApplier() == null) {
			ComposablesKt.invalidApplier();
		}

		c.startReusableNode();

		if (c.getInserting()) {
			c.createNode(factory2);
		} else {
			c.useNode();
		}

		Composer currentComposer2 =
				c;

		ComposeCalls.updaterSet(currentComposer2, rowMeasurePolicy, companion2.getSetMeasurePolicy());
		ComposeCalls.updaterSet(currentComposer2, currentCompositeLocals2, companion2.getSetResolvedCompositionLocals());

		Function2 componentsSetter2 = companion2.getSetCompositeKeyHash();

		if (currentComposer2.getInserting() ||
				!Intrinsics.areEqual(
						currentComposer2.rememberedValue(),
						groupId2)) {
			currentComposer2.updateRememberedValue(groupId2);
			currentComposer2.apply(
					groupId2,
					componentsSetter2
			);
		}

		materializedModifier2.invoke(ComposeCalls.skippableUpdater(c),
				c,
				0
		);

		c.startReplaceableGroup(2058660585);

		RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

		// Only one of three toolbar layouts is emitted. Search is checked first, so if search and
		// replace were both active, only the search row would show.
		if (state.isSearchActive()) {
			c.startReplaceableGroup(158558299);

			// Close button of the search row; it asks the view model to close search, and the
			// recomposition that follows picks the row again from the new state.
			class ClearAction extends Lambda implements Function0 {
				ClearAction() {
					super(0);
				}

				public final void a() {
					getViewModel().closeSearch();
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 clearAction = new ClearAction();

			EditorIcons icons = EditorIcons.INSTANCE;

			IconButtonKt.IconButton(
					clearAction,
					null,
					false,
					null,
					null,
					icons.closeSearchIcon(),
					c,
					196608,
					30
			);

			String clearText = state.getSearchText();

			TextStyle clearTextStyle = ComposeCalls.copy(
					theme.getTypography(c, themeChanged).getBodyLarge(),
					ComposeCalls.getOnSurface(theme.getColorScheme(c, themeChanged)),
					0L,
					null,
					null,
					null,
					null,
					null,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					null,
					0,
					0,
					0L,
					null,
					null,
					null,
					0,
					0,
					null,
					16777214,
					null
			);

			// This handler fills the first KeyboardActions slot, onDone, so the IME done action
			// runs find(true), the same call as the next-match button.
			class ClearTextChanged extends Lambda implements Function1 {
				ClearTextChanged() {
					super(1);
				}

				public final void a(KeyboardActionScope $this$$receiver) {
					Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
					getViewModel().find(true);
				}

				@Override
				public Object invoke(Object $this$$receiver) {
					a((KeyboardActionScope) $this$$receiver);
					return Unit.INSTANCE;
				}
			}

			Function1 clearTextChanged = new ClearTextChanged();

			KeyboardActions clearTextOptions = new KeyboardActions(
					clearTextChanged,
					null,
					null,
					null,
					null,
					null
			);

			// The search field takes the remaining row width and carries the search focus
			// requester; SaveAction's delayed focus step targets that requester.
			Modifier clearTextModifier = FocusRequesterModifierKt.focusRequester(
					rowScope.weight(
							modifierCompanion,
							1.0f,
							true
					),
					clearFocusRequester
			);

			// Each edit of the search field is stored with setSearchText, and the field displays
			// state.getSearchText(), so the view model's copy is the one shown.
			class ClearTextInput extends Lambda implements Function1 {
				ClearTextInput() {
					super(1);
				}

				public final void a(String it) {
					Intrinsics.checkNotNullParameter(it, "it");
					getViewModel().setSearchText(it);
				}

				@Override
				public Object invoke(Object $this$$receiver) {
					a((String) $this$$receiver);
					return Unit.INSTANCE;
				}
			}

			Function1 clearTextInput = new ClearTextInput();

			// Decoration for the search field: it shows the placeholder string while the search
			// text is exactly the empty string, and otherwise only the inner field.
			class ClearTextDecoration extends Lambda implements Function3 {
				ClearTextDecoration() {
					super(3);
				}

				public final void a(Function2 innerTextField,
									Composer composer,
									int i) {
					Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");

					int $dirty = i;

					// If the caller's flags do not say whether innerTextField changed,
					// changedInstance decides. The decoration is skipped only when the field is
					// unchanged and the composer allows skipping.
					if (($dirty & 14) == 0) {
						$dirty |= composer.changedInstance(innerTextField) ? 4 : 2;
					}

					if (($dirty & 91) == 18 && composer.getSkipping()) {
						composer.skipToGroupEnd();
					} else {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
									1577829255,
									$dirty,
									-1,
									"com.calralia.drive.ui.activities.TextEditorActivity.EditorScreen.<anonymous>.<anonymous>.<anonymous> (TextEditorActivity.kt:266)"
							);
						}

						showEditorActionTextField(
								TextEditorActivity.this,
								Intrinsics.areEqual(state.getSearchText(), ""),
								StringResources_androidKt.stringResource(2131951882, composer, 6),
								innerTextField,
								composer,
								(($dirty << 6) & 896) | 4096
						);

						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					}
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2, Object o3) {
					a((Function2) $this$$receiver, (Composer) o2, ((Number) o3).intValue());
					return Unit.INSTANCE;
				}
			}

			// composableLambda keyed by a fixed number keeps one remembered lambda across
			// recompositions and updates its block. The text field therefore sees a stable
			// decoration even though a new ClearTextDecoration object is created each time.
			Function3 clearTextDecoration = ComposableLambdaKt.composableLambda(
					c,
					1577829255,
					true,
					new ClearTextDecoration()
			);

			// Single-line search field: its value is the stored search text, edits go to
			// ClearTextInput, and IME done runs find(true).
			TextFields.singleLineTextField(
					clearText,
					clearTextInput,
					clearTextModifier,
					false,
					false,
					clearTextStyle,
					null,
					clearTextOptions,
					true,
					0,
					null,
					null,
					null,
					0L,
					clearTextDecoration,
					c,
					100663296,
					24576,
					15960
			);

			c.startReplaceableGroup(158559763);

			// The counter appears only when there is search text and a current match, meaning
			// matchIndex is not -1. With matchIndex 2 and 5 matches the label reads "2 / 5"; an
			// empty match list prints 0 as the total.
			if (!Intrinsics.areEqual(state.getSearchText(), "") &&
					state.getMatchIndex() != -1) {
				String clearTextPosition = state.getMatchIndex() +
						" / " +
						(state.getMatches().isEmpty() ? 0 : state.getMatches().size());

				editorActionTextFieldLabel(
						clearTextPosition,
						c,
						64
				);
			}

			c.endReplaceableGroup();

			// Previous-match button: find(false), the opposite direction to the IME action and the
			// next-match button.
			class ClearUndoAction extends Lambda implements Function0 {
				ClearUndoAction() {
					super(0);
				}

				public final void a() {
					getViewModel().find(false);
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 clearUndoAction = new ClearUndoAction();

			IconButtonKt.IconButton(
					clearUndoAction,
					null,
					false,
					null,
					null,
					icons.previousIcon(),
					c,
					196608,
					30
			);

			class ClearRedoAction extends Lambda implements Function0 {
				ClearRedoAction() {
					super(0);
				}

				public final void a() {
					getViewModel().find(true);
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 clearRedoAction = new ClearRedoAction();

			IconButtonKt.IconButton(
					clearRedoAction,
					null,
					false,
					null,
					null,
					icons.nextIcon(),
					c,
					196608,
					30
			);

			c.endReplaceableGroup();
		} else if (state.isReplaceActive()) {
			c.startReplaceableGroup(158560934);

			// Close button of the replace row; it asks the view model to leave replace mode.
			class ReplaceAction extends Lambda implements Function0 {
				ReplaceAction() {
					super(0);
				}

				public final void a() {
					getViewModel().closeReplace();
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 replaceAction = new ReplaceAction();

			EditorIcons icons = EditorIcons.INSTANCE;

			IconButtonKt.IconButton(
					replaceAction,
					null,
					false,
					null,
					null,
					icons.closeReplaceIcon(),
					c,
					196608,
					30
			);

			String replaceText = state.getReplaceText();

			// Only the replace field passes custom keyboard options; the search field passes null
			// in that position.
			KeyboardOptions replaceOptions = ComposeCalls.KeyboardOptions(
					0,
					false,
					3,
					0,
					null,
					27,
					null
			);

			TextStyle replaceTextStyle = ComposeCalls.copy(
					theme.getTypography(c, themeChanged).getBodyLarge(),
					ComposeCalls.getOnSurface(theme.getColorScheme(c, themeChanged)),
					0L,
					null,
					null,
					null,
					null,
					null,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					null,
					0,
					0,
					0L,
					null,
					null,
					null,
					0,
					0,
					null,
					16777214,
					null
			);

			// IME done in the replace field calls resetEditor, which performs the replace and
			// returns focus to the main editor, exactly as the replace button does.
			class ReplaceTextChanged extends Lambda implements Function1 {
				ReplaceTextChanged() {
					super(1);
				}

				public final void a(KeyboardActionScope $this$$receiver) {
					Intrinsics.checkNotNullParameter($this$$receiver, "$this$$receiver");
					resetEditor(editorFocusRequester);
				}

				@Override
				public Object invoke(Object $this$$receiver) {
					a((KeyboardActionScope) $this$$receiver);
					return Unit.INSTANCE;
				}
			}

			Function1 replaceTextChanged = new ReplaceTextChanged();

			KeyboardActions replaceTextOptions = new KeyboardActions(
					replaceTextChanged,
					null,
					null,
					null,
					null,
					null
			);

			Modifier replaceTextModifier = FocusRequesterModifierKt.focusRequester(
					rowScope.weight(
							modifierCompanion,
							1.0f,
							true
					),
					replaceFocusRequester
			);

			class ReplaceTextInput extends Lambda implements Function1 {
				ReplaceTextInput() {
					super(1);
				}

				public final void a(String it) {
					Intrinsics.checkNotNullParameter(it, "it");
					getViewModel().setReplaceText(it);
				}

				@Override
				public Object invoke(Object $this$$receiver) {
					a((String) $this$$receiver);
					return Unit.INSTANCE;
				}
			}

			Function1 replaceTextInput = new ReplaceTextInput();

			class ReplaceTextDecoration extends Lambda implements Function3 {
				ReplaceTextDecoration() {
					super(3);
				}

				public final void a(Function2 innerTextField,
									Composer composer,
									int i) {
					Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");

					// Same change check and skip rule as the search field's decoration, here based
					// on the replace text.
					int $dirty = i;

					if (($dirty & 14) == 0) {
						$dirty |= composer.changedInstance(innerTextField) ? 4 : 2;
					}

					if (($dirty & 91) == 18 && composer.getSkipping()) {
						composer.skipToGroupEnd();
					} else {
						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventStart(
									409634622,
									$dirty,
									-1,
									"com.calralia.drive.ui.activities.TextEditorActivity.EditorScreen.<anonymous>.<anonymous>.<anonymous> (TextEditorActivity.kt:315)"
							);
						}

						showEditorActionTextField(
								TextEditorActivity.this,
								Intrinsics.areEqual(state.getReplaceText(), ""),
								StringResources_androidKt.stringResource(2131951873, composer, 6),
								innerTextField,
								composer,
								(($dirty << 6) & 896) | 4096
						);

						if (ComposerKt.isTraceInProgress()) {
							ComposerKt.traceEventEnd();
						}
					}
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2, Object o3) {
					a((Function2) $this$$receiver, (Composer) o2, ((Number) o3).intValue());
					return Unit.INSTANCE;
				}
			}

			Function3 replaceTextDecoration = ComposableLambdaKt.composableLambda(
					c,
					409634622,
					true,
					new ReplaceTextDecoration()
			);

			TextFields.singleLineTextField(
					replaceText,
					replaceTextInput,
					replaceTextModifier,
					false,
					false,
					replaceTextStyle,
					replaceOptions,
					replaceTextOptions,
					true,
					0,
					null,
					null,
					null,
					0L,
					replaceTextDecoration,
					c,
					102236160,
					24576,
					15896
			);

			// The label is built from the last text layout; with 42 laid-out lines it reads "1 -
			// 42".
			String replaceTextPosition = new StringBuilder()
					.append("1 - ")
					.append(fileCopy != null ? Integer.valueOf(fileCopy.getLineCount()) : null)
					.toString();

			editorActionTextFieldLabel(
					replaceTextPosition,
					c,
					64
			);

			class ReplaceConfirmAction extends Lambda implements Function0 {
				ReplaceConfirmAction() {
					super(0);
				}

				public final void a() {
					resetEditor(editorFocusRequester);
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 replaceConfirmAction = new ReplaceConfirmAction();

			IconButtonKt.IconButton(
					replaceConfirmAction,
					null,
					false,
					null,
					null,
					icons.replaceIcon(),
					c,
					196608,
					30
			);

			c.endReplaceableGroup();
		} else {
			// Default row: undo and redo buttons, a weighted spacer that pushes the remaining
			// items to the end, a search icon and a text button that opens replace.
			c.startReplaceableGroup(158563014);

			EditorIcons icons = EditorIcons.INSTANCE;

			{
				// The undo button's enabled state follows state.canUndo(), and redo below follows
				// canRedo(). Both go through the single applyHistory entry point with a
				// HistoryAction.
				boolean undoActionEnabled = state.canUndo();

				class UndoAction extends Lambda implements Function0 {
					UndoAction() {
						super(0);
					}

					public final void a() {
						getViewModel().applyHistory(HistoryAction.Undo);
					}

					@Override
					public Object invoke() {
						a();
						return Unit.INSTANCE;
					}
				}

				Function0 undoAction = new UndoAction();

				IconButtonKt.IconButton(
						undoAction,
						null,
						undoActionEnabled,
						null,
						null,
						icons.undoIcon(),
						c,
						196608,
						26
				);
			}

			{
				boolean redoActionEnabled = state.canRedo();

				class RedoAction extends Lambda implements Function0 {
					RedoAction() {
						super(0);
					}

					public final void a() {
						getViewModel().applyHistory(HistoryAction.Redo);
					}

					@Override
					public Object invoke() {
						a();
						return Unit.INSTANCE;
					}
				}

				Function0 redoAction = new RedoAction();

				IconButtonKt.IconButton(
						redoAction,
						null,
						redoActionEnabled,
						null,
						null,
						icons.redoIcon(),
						c,
						196608,
						26
				);
			}

			SpacerKt.Spacer(
					rowScope.weight(
							modifierCompanion,
							1.0f,
							true
					),
					c,
					0
			);

			// Search icon handler: it opens search, then runs ClearFieldFocus with the search
			// requester 500 ms later. The field carrying that requester is composed only after the
			// state change recomposes the row, so requesting focus immediately would target a
			// requester not yet attached to any field.
			class SaveAction extends Lambda implements Function0 {
				SaveAction() {
					super(0);
				}

				public final void a() {
					getViewModel().openSearch();

					Delays.runDelayed(
							500L,
							new ClearFieldFocus(clearFocusRequester)
					);
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 saveAction = new SaveAction();

			IconButtonKt.IconButton(
					saveAction,
					null,
					false,
					null,
					null,
					icons.searchIcon(),
					c,
					196608,
					30
			);

			// Text button handler: it opens replace mode and, for the same reason, delays focusing
			// the replace field by 500 ms through ReplaceFieldFocus.
			class CloseAction extends Lambda implements Function0 {
				CloseAction() {
					super(0);
				}

				public final void a() {
					getViewModel().openReplace();

					Delays.runDelayed(
							500L,
							new ReplaceFieldFocus(replaceFocusRequester)
					);
				}

				@Override
				public Object invoke() {
					a();
					return Unit.INSTANCE;
				}
			}

			Function0 closeAction = new CloseAction();

			ButtonKt.TextButton(
					closeAction,
					null,
					false,
					null,
					ComposeCalls.textButtonColors(
							0L,
							ComposeCalls.getOnSurface(theme.getColorScheme(c, themeChanged)),
							0L,
							0L,
							c,
							ButtonDefaults.$stable << 12,
							13
					),
					null,
					null,
					null,
					null,
					(Function3) ComposableLambdaKt.composableLambda(
							c,
							230405523,
							true,
							new ReplaceButtonContent(settings)
					),
					c,
					805306368,
					494
			);

			c.endReplaceableGroup();
		}

		// Closes the row's groups and node first, innermost first, then the column's. Each start
		// above needs exactly one matching end here, or the composer's group structure breaks.
		c.endReplaceableGroup();
		c.endNode();
		c.endReplaceableGroup();
		c.endReplaceableGroup();
		c.endReplaceableGroup();
		c.endNode();
		c.endReplaceableGroup();
		c.endReplaceableGroup();

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		// Same restart registration as in editorActionTextField, replaying all eight arguments.
		ScopeUpdateScope endRestartScope = c.endRestartGroup();

		if (endRestartScope != null) {
			class EditorScreenContent extends Lambda implements Function2 {
				EditorScreenContent() {
					super(2);
				}

				public final void a(Composer composer, int i) {
					showEditorScreen(
							TextEditorActivity.this,
							state,
							navigation,
							fileCopy,
							settings,
							onTextChanged,
							onSelectionChanged,
							composer,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartScope.updateScope(new EditorScreenContent());
		}
	}

	/**
	 * Root composable: remembers a NavHostController, passes it to the view model's navigation
	 * host, then renders screen() with the same controller so both work on one back stack.
	 * setupBackNavigation() runs every time this function recomposes, not just once.
	 */
	private void navigation(final Composer composer,
							final int changed) {
		Composer p = composer.startRestartGroup(779252755);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					779252755,
					changed,
					-1,
					"com.calralia.drive.ui.activities.TextEditorActivity.Navigation (TextEditorActivity.kt:127)"
			);
		}

		p.startReplaceableGroup(-2049595679);

		// rememberNavController keeps the same controller across recompositions; no extra
		// navigators are added.
		NavHostController navController = NavHostControllerKt.rememberNavController(
				new Navigator[0],
				p,
				8
		);

		getViewModel().getNavigation().host(
				navController,
				this,
				null,
				p,
				4168,
				4
		);

		setupBackNavigation();

		p.endReplaceableGroup();

		screen(
				navController,
				p,
				72
		);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		ScopeUpdateScope endRestartScope = p.endRestartGroup();

		if (endRestartScope != null) {
			class NavigationContent extends Lambda implements Function2 {
				NavigationContent() {
					super(2);
				}

				public final void a(Composer composer, int i) {
					showNavigation(
							TextEditorActivity.this,
							composer,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartScope.updateScope(new NavigationContent());
		}
	}

	/**
	 * Placeholder in body-large style, with the onSurface colour copied at 0.54 alpha so it
	 * appears dimmer than typed text. It skips on unchanged text the same way
	 * editorActionTextFieldLabel does.
	 */
	private void placeHolderText(final String text,
								 final Composer composer,
								 final int changed) {
		Composer p = composer.startRestartGroup(2003426260);

		int $changed = changed;

		if ((changed & 14) == 0) {
			$changed |= p.changed(text) ? 4 : 2;
		}

		if (($changed & 11) == 2 && p.getSkipping()) {
			p.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(
						2003426260,
						$changed,
						-1,
						"com.calralia.drive.ui.activities.TextEditorActivity.PlaceHolderText (TextEditorActivity.kt:412)"
				);
			}

			MaterialTheme theme = MaterialTheme.INSTANCE;

			int themeChanged = MaterialTheme.$stable;

			ComposeCalls.Text(
					text,
					null,
					0L,
					0L,
					null,
					null,
					null,
					0L,
					null,
					null,
					0L,
					0,
					false,
					0,
					0,
					null,
					ComposeCalls.copy(
							theme.getTypography(p, themeChanged).getBodyLarge(),
							ComposeCalls.copy(
									ComposeCalls.getOnSurface(theme.getColorScheme(p, themeChanged)),
									0.54f,
									0.0f,
									0.0f,
									0.0f,
									14,
									null
							),
							0L,
							null,
							null,
							null,
							null,
							null,
							0L,
							null,
							null,
							null,
							0L,
							null,
							null,
							null,
							0,
							0,
							0L,
							null,
							null,
							null,
							0,
							0,
							null,
							16777214,
							null
					),
					p,
					$changed & 14,
					0,
					65534
			);

			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		ScopeUpdateScope endRestartScope = p.endRestartGroup();

		if (endRestartScope != null) {
			class PlaceHolderTextContent extends Lambda implements Function2 {
				PlaceHolderTextContent() {
					super(2);
				}

				public final void a(Composer composer, int i) {
					showPlaceHolderText(
							TextEditorActivity.this,
							text,
							composer,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartScope.updateScope(new PlaceHolderTextContent());
		}
	}

	/**
	 * Connects view-model observations to the classic view layer and draws the themed content.
	 * Each of the three observe calls pairs a getter with a reaction: the message is shown on the
	 * binding root and then the menu is refreshed; the editor state refreshes the menu; the title
	 * becomes the activity title.
	 */
	private void screen(final NavHostController navController,
						final Composer composer,
						final int changed) {
		Composer p = composer.startRestartGroup(-563073946);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventStart(
					-563073946,
					changed,
					-1,
					"com.calralia.drive.ui.activities.TextEditorActivity.Screen (TextEditorActivity.kt:136)"
			);
		}

		// navState tracks the current back stack entry, so the dialog and the back handler can
		// check whether the "editor" route is the one showing.
		final State navState = NavHostControllerKt.currentBackStackEntryAsState(navController, p, 8);

		class ScreenStateGetter extends Lambda implements Function0 {
			ScreenStateGetter() {
				super(0);
			}

			@Override
			public final ViewMessage invoke() {
				return getViewModel().getMessage();
			}
		}

		Function0 screenStateGetter = new ScreenStateGetter();

		class ScreenStateSetter extends Lambda implements Function1 {
			ScreenStateSetter() {
				super(1);
			}

			public final void a(ViewMessage it) {
				// A null message is not shown, but the menu is still refreshed, because
				// updateMenuVisibility hides the item while any message exists.
				if (it != null) {
					ActivityTextEditorBinding binding = TextEditorActivity.this.binding;

					// throwUninitializedPropertyAccessException throws, so a message that arrives
					// before onCreate has set binding fails here, and the null assignment after it
					// never runs.
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						binding = null;
					}

					ConstraintLayout root = binding.getRoot();

					Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
					it.show(root);
				}

				updateMenuVisibility();
			}

			@Override
			public Object invoke(Object $this$$receiver) {
				a((ViewMessage) $this$$receiver);
				return Unit.INSTANCE;
			}
		}

		Function1 screenStateSetter = new ScreenStateSetter();

		getViewModel().observe(
				screenStateGetter,
				screenStateSetter,
				p,
				512
		);

		class MenuStateGetter extends Lambda implements Function0 {
			MenuStateGetter() {
				super(0);
			}

			@Override
			public final EditorState invoke() {
				return getViewModel().getState();
			}
		}

		Function0 menuStateGetter = new MenuStateGetter();

		class MenuStateSetter extends Lambda implements Function1 {
			MenuStateSetter() {
				super(1);
			}

			/**
			 * Any editor state change refreshes menu visibility, because the busy and hasChanges
			 * flags both feed it.
			 */
			public final void a(EditorState it) {
				Intrinsics.checkNotNullParameter(it, "it");
				updateMenuVisibility();
			}

			@Override
			public Object invoke(Object $this$$receiver) {
				a((EditorState) $this$$receiver);
				return Unit.INSTANCE;
			}
		}

		Function1 menuStateSetter = new MenuStateSetter();

		getViewModel().observe(
				menuStateGetter,
				menuStateSetter,
				p,
				512
		);

		class TitleGetter extends Lambda implements Function0 {
			TitleGetter() {
				super(0);
			}

			@Override
			public final String invoke() {
				return getViewModel().getTitle();
			}
		}

		Function0 titleGetter = new TitleGetter();

		class TitleSetter extends Lambda implements Function1 {
			TitleSetter() {
				super(1);
			}

			public final void a(String it) {
				Intrinsics.checkNotNullParameter(it, "it");
				setTitle(it);
			}

			@Override
			public Object invoke(Object $this$$receiver) {
				a((String) $this$$receiver);
				return Unit.INSTANCE;
			}
		}

		Function1 titleSetter = new TitleSetter();

		getViewModel().observe(
				titleGetter,
				titleSetter,
				p,
				512
		);

		class ScreenContent extends Lambda implements Function2 {
			ScreenContent() {
				super(2);
			}

			public final void a(Composer composer, int i) {
				// The body is skipped when the flags report nothing changed and skipping is
				// allowed. Otherwise it emits the scaffold, the optional dialog and the back
				// handler, in that order.
				if ((i & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(
								-17672272,
								i,
								-1,
								"com.calralia.drive.ui.activities.TextEditorActivity.Screen.<anonymous> (TextEditorActivity.kt:149)"
						);
					}

					// Scaffold content comes from EditorScaffoldContent, built with the nav
					// controller; every other scaffold argument keeps its default.
					ComposeCalls.Scaffold(
							null,
							null,
							null,
							null,
							null,
							0,
							0L,
							0L,
							null,
							(Function3) ComposableLambdaKt.composableLambda(
									composer,
									-1974251199,
									true,
									new EditorScaffoldContent(navController, TextEditorActivity.this)
							),
							composer,
							805306368,
							511
					);

					{
						// The view model's dialog is shown only while the editor route is current;
						// with another route on top it is not composed.
						DialogState fileInfoState = getViewModel().getDialog();

						composer.startReplaceableGroup(-506032937);

						if (fileInfoState != null) {
							composer.startReplaceableGroup(-506032915);

							if (NavigationUtils.isRoute(getNavigationStateValue(navState), "editor")) {
								Dialogs.dialog(fileInfoState, null, composer, 8, 2);
							}

							composer.endReplaceableGroup();

							Unit unit = Unit.INSTANCE;
						}

						composer.endReplaceableGroup();
					}

					// Back is intercepted only on the editor route and only while the state
					// enables interception; otherwise back falls through to the other registered
					// handlers.
					BackHandlerKt.BackHandler(
							NavigationUtils.isRoute(getNavigationStateValue(navState), "editor")
									&& getViewModel().getState().isBackInterceptEnabled(),
							new EditorBackHandler(TextEditorActivity.this),
							composer,
							0,
							0
					);

					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}

			@Override
			public Object invoke(Object $this$$receiver, Object o2) {
				a((Composer) $this$$receiver, ((Number) o2).intValue());
				return Unit.INSTANCE;
			}
		}

		// composableLambda keeps ScreenContent in a remembered slot, so AppTheme receives a stable
		// content lambda across recompositions.
		Function2 screenContent = ComposableLambdaKt.composableLambda(
				p,
				-17672272,
				true,
				new ScreenContent()
		);

		AppTheme.theme(
				false,
				screenContent,
				p,
				48,
				1
		);

		if (ComposerKt.isTraceInProgress()) {
			ComposerKt.traceEventEnd();
		}

		ScopeUpdateScope endRestartGroup = p.endRestartGroup();

		if (endRestartGroup != null) {
			class ScreenRecompose extends Lambda implements Function2 {
				ScreenRecompose() {
					super(2);
				}

				public final void a(Composer composer, int i) {
					showScreen(
							TextEditorActivity.this,
							navController,
							composer,
							RecomposeScopeImplKt.updateChangedFlags(changed | 1)
					);
				}

				@Override
				public Object invoke(Object $this$$receiver, Object o2) {
					a((Composer) $this$$receiver, ((Number) o2).intValue());
					return Unit.INSTANCE;
				}
			}
			endRestartGroup.updateScope(new ScreenRecompose());
		}
	}

	/**
	 * Reads the delegated State. The entry is null while the back stack is empty, and callers pass
	 * it straight to NavigationUtils.isRoute.
	 */
	private static NavBackStackEntry getNavigationState(State navState$delegate) {
		return (NavBackStackEntry) navState$delegate.getValue();
	}

	/**
	 * The show methods are static bridges to the private composables, used by the restart lambdas
	 * and by EditorRouteContent; they add no logic.
	 */
	public static void showEditorActionTextField(TextEditorActivity activity,
												 boolean showPlaceHolder,
												 String placeHolder,
												 Function2 innerTextField,
												 Composer composer,
												 int changed) {
		activity.editorActionTextField(showPlaceHolder, placeHolder, innerTextField, composer, changed);
	}

	public static void showEditorActionTextFieldLabel(TextEditorActivity activity,
													  String text,
													  Composer composer,
													  int changed) {
		activity.editorActionTextFieldLabel(text, composer, changed);
	}

	public static void showEditorScreen(TextEditorActivity activity,
										EditorState state,
										TextFieldValue navigation,
										TextLayoutResult fileCopy,
										EditorSettings settings,
										Function1 onTextChanged,
										Function1 onSelectionChanged,
										Composer composer,
										int changed) {
		activity.editorScreen(state, navigation, fileCopy, settings, onTextChanged, onSelectionChanged, composer, changed);
	}

	public static void showNavigation(TextEditorActivity activity,
									  Composer composer,
									  int changed) {
		activity.navigation(composer, changed);
	}

	public static void showPlaceHolderText(TextEditorActivity activity,
										   String text,
										   Composer composer,
										   int changed) {
		activity.placeHolderText(text, composer, changed);
	}

	public static void showScreen(TextEditorActivity activity,
								  NavHostController navController,
								  Composer composer,
								  int changed) {
		activity.screen(navController, composer, changed);
	}

	public static NavBackStackEntry getNavigationStateValue(State navState$delegate) {
		return getNavigationState(navState$delegate);
	}

	/**
	 * Package-level accessors for the sibling Lambda classes, such as DiscardChangesAction and
	 * EditorBackHandler, which reach the view model through getViewModelOf.
	 */
	public static ActivityTextEditorBinding getBindingOf(TextEditorActivity activity) {
		return activity.binding;
	}

	public static TextEditorViewModel getViewModelOf(TextEditorActivity activity) {
		return activity.getViewModel();
	}

	public static void resetEditorOf(TextEditorActivity activity, FocusRequester editorFocusRequester) {
		activity.resetEditor(editorFocusRequester);
	}

	public static void updateMenuVisibilityOf(TextEditorActivity activity) {
		activity.updateMenuVisibility();
	}

	public static void parseIntentExtrasOf(TextEditorActivity activity) {
		activity.parseIntentExtras();
	}

	/**
	 * Every call goes through the lazy delegate, so the first call constructs the view model and
	 * later calls return the same one.
	 */
	private TextEditorViewModel getViewModel() {
		return (TextEditorViewModel) viewModel.getValue();
	}

	/**
	 * The replace runs first, then focus returns to the main text field whose requester was
	 * remembered in editorScreen.
	 */
	private void resetEditor(final FocusRequester editorFocusRequester) {
		getViewModel().replace();
		editorFocusRequester.requestFocus();
	}

	/**
	 * Order matters here. binding is assigned before the compose content is set, because
	 * composition may show a message through binding. The intent is parsed only when runWhenReady
	 * calls back, which is always after the content has been set.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final ActivityTextEditorBinding binding = ActivityTextEditorBinding.inflate(getLayoutInflater());

		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

		this.binding = binding;

		setContentView(binding.getRoot());

		class NavigationRoot extends Lambda implements Function2 {
			NavigationRoot() {
				super(2);
			}

			public final void a(final Composer composer,
								final int changed) {
				if ((changed & 11) == 2 && composer.getSkipping()) {
					composer.skipToGroupEnd();
				} else {
					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventStart(
								-1659515932,
								changed,
								-1,
								"com.calralia.drive.ui.activities.TextEditorActivity.onCreate.<anonymous>.<anonymous> (TextEditorActivity.kt:83)"
						);
					}

					showNavigation(
							TextEditorActivity.this,
							composer,
							8
					);

					if (ComposerKt.isTraceInProgress()) {
						ComposerKt.traceEventEnd();
					}
				}
			}

			@Override
			public Object invoke(Object $this$$receiver, Object o2) {
				a((Composer) $this$$receiver, ((Number) o2).intValue());
				return Unit.INSTANCE;
			}
		}

		// composableLambdaInstance wraps NavigationRoot so the compose view can host navigation()
		// as its root content outside any existing composition.
		binding.composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(
				-1659515932,
				true,
				new NavigationRoot()
		));

		class SetupBackAction extends Lambda implements Function0 {
			SetupBackAction() {
				super(0);
			}

			public final void a() {
				parseIntentExtras();
			}

			@Override
			public Object invoke() {
				a();
				return Unit.INSTANCE;
			}
		}

		Function0 setupBackAction = new SetupBackAction();

		// parseIntentExtras, and with it load() and its possible IllegalStateException, runs only
		// when LaunchUtils.runWhenReady invokes this callback.
		LaunchUtils.runWhenReady(
				this,
				setupBackAction
		);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(2131689482, menu);

		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * EventBus delivers this on the main thread, so the view model receives file info updates on
	 * the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onFileInfoEvent(final FileInfoEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");

		getViewModel().onFileInfoEvent(event);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");

		// The item that updateMenuVisibility shows only while there are unsaved changes triggers
		// save(). Every selection still reaches the base class afterwards.
		if (item.getItemId() == 2131362388) {
			getViewModel().save();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSyncEvent(final SyncEvent event) {
		Intrinsics.checkNotNullParameter(event, "event");

		// Base handling runs first, then the view model receives the same event.
		super.onSyncEvent(event);

		getViewModel().onSyncEvent(event);
	}

	/**
	 * Has no members; the public constructor that takes a DefaultConstructorMarker only delegates
	 * to the private one.
	 */
	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		private Companion() {

		}

	}
}
