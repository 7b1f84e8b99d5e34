/*
 * Edits a diary's text with a custom emoji panel shown as a PopupWindow sized to match the soft
 * keyboard. Incoming text from the "diaryText" extra is placed in the EditText with the cursor at
 * its end. A layout listener on parentLayout passes measured heights to applyKeyboardHeight, and
 * toggleEmojiPopup shows the panel at the bottom with that height or hides it and brings the
 * keyboard back. Emoji key clicks insert at the cursor. Leaving through back, done or the back key
 * calls saveDiaryText, which returns the trimmed text under "say" only if it differs from the
 * original.
 */
package com.garbera.mq.view.activity.diary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.garbera.mq.R;
import com.garbera.mq.view.activity.BaseActivity;
import com.garbera.mq.view.adapter.emoji.EmoticonsGridAdapter;
import com.garbera.mq.view.adapter.emoji.EmoticonsPagerAdapter;
import com.garbera.mq.view.fragment.diary.EmojiconPickerFragment;
import com.garbera.mq.widget.KeyboardLayout;
import com.garbera.mq.widget.emoji.EmojiUtils;
import com.garbera.mq.widget.viewPagerIndicator.CirclePageIndicator;

import unnamed.WriteTextBackspaceClickListener;
import unnamed.EmojiKeyboardListener;
import unnamed.InputTextWatcher;
import unnamed.KeyboardHeightListener;

public class WriteTextActivity extends BaseActivity implements View.OnClickListener,EmoticonsGridAdapter.KeyClickListener{
    private String diaryText;
    public KeyboardLayout keyboardLayout;
    private PopupWindow emojiPopup;// 表情面板
    private PopupWindow popupWindow;// 点击表情按钮后弹出的view
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private EmojiconPickerFragment emojiconPicker;
    private EmoticonsPagerAdapter pagerAdapter;
    private View emojiPopupView, popupView;
    public LinearLayout parentLayout;
    private ScrollView scrollView;
    private EditText editText;
    private boolean keyboardVisible;
    private int keyboardHeight;
    /**
     * The public static accessors and setters below expose these private fields and methods to
     * helper classes that hold a reference to this activity.
     */
    public int selectionIndex = 0;


    public static EditText getEditText(WriteTextActivity activity) {
        return activity.editText;
    }

    public static PopupWindow getEmojiPopup(WriteTextActivity activity) {
        return activity.emojiPopup;
    }

    public static EmojiconPickerFragment getEmojiconPicker(WriteTextActivity activity) {
        return activity.emojiconPicker;
    }

    public static EmoticonsPagerAdapter getPagerAdapter(WriteTextActivity activity) {
        return activity.pagerAdapter;
    }

    public static ScrollView getScrollView(WriteTextActivity activity) {
        return activity.scrollView;
    }

    public static EmojiconPickerFragment setEmojiconPicker(WriteTextActivity activity, EmojiconPickerFragment value) {
        activity.emojiconPicker = value;
        return value;
    }


    public static boolean setKeyboardVisible(WriteTextActivity activity, boolean value) {
        activity.keyboardVisible = value;
        return value;
    }

    public static void toggleEmojiPopup(WriteTextActivity activity) {
        activity.toggleEmojiPopup();
    }

    public static void applyKeyboardHeight(WriteTextActivity activity, final int height) {
        activity.applyKeyboardHeight(height);
    }

    public static FragmentTransaction getTransaction(WriteTextActivity activity) {
        return activity.fragmentTransaction;
    }

    public static FragmentTransaction setTransaction(WriteTextActivity activity, FragmentTransaction transaction) {
        activity.fragmentTransaction = transaction;
        return transaction;
    }

    public static FragmentManager getFragmentManager(WriteTextActivity activity) {
        return activity.fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_text);
        findViewById(R.id.btn_top_back).setOnClickListener(this);
        findViewById(R.id.btn_top_done).setOnClickListener(this);
        parentLayout = (LinearLayout)findViewById(R.id.container);
        scrollView = (ScrollView)findViewById(R.id.scroll_view_container);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.activity_write_text);

        Intent it = getIntent();
        if(it!=null){
            diaryText = it.getStringExtra("diaryText");
        }

        editText = (EditText) findViewById(R.id.etContent);
        if(diaryText!=null){
            editText.setText(diaryText);
            // Places the cursor after the last character; for "hello" the selection index is 5.
            Selection.setSelection(editText.getText(),diaryText.length());
        }

        // keyboardListener is a field initializer, so it is already built when onCreate runs.
        keyboardLayout.setOnkbdStateListener(keyboardListener);

        // Backspace on an emoji is bound to remove the whole emoji text rather than part of it.
        EmojiUtils.bindDeleteWholeEmojiText(editText);

        editText.addTextChangedListener(new InputTextWatcher(this));

        setupEmoticons();

        fragmentManager = getSupportFragmentManager();


        // This runs after setupEmoticons sets ALWAYS_HIDDEN, so this later mode is the one that
        // applies and the keyboard opens on start.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    private KeyboardLayout.onKybdsChangeListener keyboardListener = new EmojiKeyboardListener(this);

    private void setupEmoticons(){
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        pagerAdapter = new EmoticonsPagerAdapter(this,this);
        watchLayoutChanges(parentLayout);
        setupPopups();
    }


    private void setupPopups() {
        popupView = getLayoutInflater().inflate(R.layout.fake_bottom_bar, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emojiPopupView = getLayoutInflater().inflate(R.layout.emoticons_pager, null);
        ViewPager pager = (ViewPager) emojiPopupView.findViewById(R.id.emoticons_pager);
        // Keeps up to 8 emoji pages on each side of the current one alive, so swiping between them
        // does not rebuild pages.
        pager.setOffscreenPageLimit(8);
        pager.setAdapter(pagerAdapter);
        CirclePageIndicator indicator = (CirclePageIndicator) emojiPopupView.findViewById(R.id.viewPagerIndicator);
        indicator.setViewPager(pager);
        indicator.setStrokeWidth(0);
        indicator.setFillColor(0xFF777777);
        indicator.setPageColor(0xFFAEAEAE);
        indicator.setTabList(emojiPopupView,pagerAdapter);

        // keyboardHeight is still 0 at this point, since no layout has run yet; toggleEmojiPopup
        // sets the real height before each show. Passing false as focusable leaves input focus on
        // the EditText.
        emojiPopup = new PopupWindow(emojiPopupView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight,false);

        ImageView backspace = (ImageView) emojiPopupView.findViewById(R.id.backspace);
        backspace.setOnClickListener(new WriteTextBackspaceClickListener(this));
    }


    private void watchLayoutChanges(final View parent){
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardHeightListener(this,parent));
    }


    private void applyKeyboardHeight(final int height){
        // Heights of 100 or less are ignored, so a small or zero measurement does not replace the
        // last real keyboard height.
        if (height > 100) {
            keyboardHeight = height;
            pagerAdapter.setHeight(keyboardHeight);
        }
    }

    private void toggleEmojiPopup() {
        // Showing sizes the panel to the last keyboard height and anchors it to the bottom of
        // parentLayout; hiding first asks for the soft keyboard so typing can continue.
        if (!emojiPopup.isShowing()) {
            emojiPopup.setHeight(keyboardHeight);
            emojiPopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);

        } else {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
            emojiPopup.dismiss();
        }
    }


    @Override
    public void keyClickedIndex(final String index) {
        // Inserts at the selection start without replacing a selection; for "abc" with the cursor
        // at 2, an emoji lands between "b" and "c".
        int start = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(start, index);
    }

    @Override
    public void onClick(View v) {
        // Both top buttons save and close in the same way.
        switch (v.getId()){
            case R.id.btn_top_back:
                saveDiaryText();
                finish();
                break;
            case R.id.btn_top_done:
                saveDiaryText();
                finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // the result has to be set before the activity finishes
        saveDiaryText();
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses both popups before the activity goes away, so no popup window outlives it.
        emojiPopup.dismiss();
        popupWindow.dismiss();
        super.onDestroy();
    }

    /**
     * 保存文本
     */
    private void saveDiaryText(){
        // Skips saving if the view was never bound.
        if(editText == null){
            return;
        }
        String etContent = "";
        if(editText.getText()!=null){
            etContent = editText.getText().toString();
        }
        if(etContent!=null){
            etContent = etContent.trim();
        }

        // When the trimmed text equals the original, no result is set and the caller gets the
        // default; for example, "hi" edited to "hi " counts as unchanged. If no original text was
        // passed, any text, even empty, is returned.
        if(!etContent.equals(diaryText)){
            Intent it = new Intent();
            it.putExtra("say",etContent);
            setResult(RESULT_OK,it);
        }
    }
}
