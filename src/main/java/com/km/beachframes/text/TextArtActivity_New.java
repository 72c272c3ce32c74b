/*
 * Screen for composing styled text. The user's text from the edit field is drawn in previewText,
 * and tabs switch between a font list, a color grid and a page of texture sets whose images fill
 * the text through a shader. Small listener classes in this package work directly on the
 * activity's package-private fields and on the static previewText and appContext, which onCreate
 * sets, so onCreate must finish before any of them runs. saveArt renders the preview to a cropped
 * PNG and returns its path with RESULT_OK; leaving by back returns no path.
 */
package com.km.beachframes.text;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.km.beachframes.ApplicationController;
import com.km.beachframes.sticker.FontMap;
import com.km.beachframesjgzxoooztijl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextArtActivity_New extends Activity {

    /**
     * Static so the listener classes and the TextPreferences calls can reach it. It is set in
     * onCreate before anything reads it, and cleared in onDestroy.
     */
    static Context appContext;
    /**
     * Latest text from the edit field. TextChangeListener keeps it in step and updatePreview draws
     * it. It stays null while the field has been empty from the start.
     */
    String text;
    /**
     * Maps font name to asset path. It starts as the FontMap table, and on English locales gains
     * the names from the font_names and font_path arrays.
     */
    HashMap fontPathMap;
    private String[] fontNameArray;
    private String[] fontPathArray;
    private ArrayList fontNameList;
    ListView fontList;
    Button fontsTab;
    /**
     * One flag per entry of fontNameList, sized by loadFonts; setupFontList sets the flag for the
     * saved font.
     */
    boolean[] fontSelected;
    Button shaderTab;
    Button colorTab;
    LinearLayout tabLayout;
    /**
     * Static so the listener classes can reach it; saveArt renders it, and onDestroy clears it.
     */
    public static TextView previewText;
    GridView colorGrid;
    SelectionEnabledEditText editText;
    /**
     * Which of the three texture tabs is selected. The tab listeners keep exactly one of these
     * true, and candy is the set that setupShaderTabs loads first.
     */
    boolean candySelected = true;
    boolean hotMetalSelected = false;
    boolean textSelected = false;
    TextView candyTabView;
    TextView hotMetalTabView;
    TextView textTabView;
    /**
     * Drawable ids of the current texture set, sorted by id value; a grid position indexes into
     * this list.
     */
    ArrayList shaderIds;
    private GridView shaderGrid;
    private ShaderAdapter shaderAdapter;
    /**
     * Drawable that is tiled over the background, taken from the starting intent.
     */
    int textureResId;
    /**
     * Grid colors by position. ColorItemClickListener maps a tapped position to the entry at that
     * index, but position 0 opens the picker instead, so its entry is not read there.
     */
    String colorHexes[] = {"#f44236", "#e91d62", "#9b27b0", "#3e50b4", "#2095f2", "#019587", "#4baf4f", "#fdc006"};
    private int savedColor;
    InputMethodManager inputMethodManager;
    private View shaderPage;
    private View container;
    private String savedPath;
    /**
     * Copied from the starting intent; when true, it is sent back under the same key on back.
     */
    boolean listItemSelected;
    /**
     * Last color chosen from the grid; 0 until one is chosen.
     */
    int textColor = 0;

    @Deprecated
    @SuppressLint("NewApi")
    private static Point getDisplaySize(Display display) {
        Point result = new Point();
        try {
            display.getSize(result);
        } catch (NoSuchMethodError e) {
            // getSize is missing on old platforms, fall back to the deprecated getters
            result.x = display.getWidth();
            result.y = display.getHeight();
        }
        return result;
    }

    /**
     * Writes the cropped bitmap under TextArt on external storage, with a millisecond timestamp in
     * the name, and stores the path in savedPath. On failure a toast is shown and savedPath is
     * null. The bitmap passed in is recycled whenever cropToContent returns it uncropped.
     */
    private void saveBitmap(Bitmap bitmap) {
        Bitmap croppedBitmap = cropToContent(bitmap);
        File file;
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/TextArt/");
        // If the folder cannot be made, opening the stream below fails and the catch reports it.
        myDir.mkdirs();
        String fname = "MyArt_" + System.currentTimeMillis() + ".png";
        file = new File(myDir, fname);
        // Names clash only within the same millisecond, and any existing file of that name is
        // removed first.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 does not change the output.
            boolean written = croppedBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // compress reports failure by returning false rather than throwing, so that case is
            // turned into an exception to take the same error path.
            if (!written) throw new IOException("Could not write " + file.getPath());
            savedPath = file.getPath();

        } catch (Exception e) {
            savedPath = null;
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
        if (croppedBitmap != null) croppedBitmap.recycle();
    }

    /**
     * Finds the bounding box of all pixels whose ARGB value is not 0. Every pixel is scanned, so a
     * 1000x200 view costs 200,000 getPixel calls. Returns b itself when the box is empty.
     */
    private static Bitmap cropToContent(Bitmap b) {
        // The box starts inverted, with left at the width and right at 0, so the first content
        // pixel sets all four sides.
        int left = b.getWidth();
        int top = b.getHeight();
        int right = 0;
        int bottom = 0;

        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // getPixel returns packed ARGB, so any nonzero value counts as content, even one
                // with zero alpha but some color bits.
                if (b.getPixel(x, y) != 0) {
                    if (top > y) top = y;
                    if (bottom < y) bottom = y;
                    if (left > x) left = x;
                    if (right < x) right = x;
                }
            }
        }
        // Worked example: content from x=10 to x=50 gives a width of 41.
        int width = right - left + 1;
        int height = bottom - top + 1;
        // With no content, right stays 0 and left stays at the width. For a width of 100, the
        // width works out to 0 - 100 + 1 = -99, which is not positive, so b itself is returned.
        return width > 0 && height > 0 ? Bitmap.createBitmap(b, left, top, width, height) : b;
    }

    /**
     * Replaces shaderIds with the drawable ids of one texture set: 1 is candy, 2 is hot metal, 3
     * is text, and any other value falls back to candy. Callers must then call setupShaderGrid,
     * because the grid's adapter still holds the old list.
     */
    void loadShaderIds(int textureSet) {
        shaderIds = new ArrayList();

        TypedArray textureArray;
        switch (textureSet) {
            case 1:
                textureArray =
                        this.getResources().obtainTypedArray(R.array.image_ids_candy);
                break;
            case 2:
                textureArray =
                        this.getResources().obtainTypedArray(R.array.image_ids_hot_metal);
                break;
            case 3:
                textureArray =
                        this.getResources().obtainTypedArray(R.array.image_ids_text);
                break;
            default:
                textureArray =
                        this.getResources().obtainTypedArray(R.array.image_ids_candy);
                break;
        }

        for (int i = 0; i < textureArray.length(); i++) {
            // An entry that is not a resource falls back to candy1 rather than 0.
            int id = textureArray.getResourceId(i, R.drawable.candy1);
            shaderIds.add(id);
        }
        // Sorted by numeric id, so the grid follows resource id order rather than the array's
        // order.
        Collections.sort(shaderIds);
        // The TypedArray is recycled only after every entry has been read from it.
        textureArray.recycle();
    }
    /**
     * ColorAdapter fills the grid, and taps go to ColorItemClickListener, which maps each position
     * to colorHexes.
     */
    private void setupColorGrid() {

        ColorAdapter colorAdapter = new ColorAdapter(this);
        colorGrid.setAdapter(colorAdapter);
        colorGrid.setOnItemClickListener(new ColorItemClickListener(this));
    }

    /**
     * Fills the imageview_photo view with the caller's texture, repeated to the size of the
     * screen.
     */
    private void showBackgroundPhoto() {

        Bitmap tiledBitmap = createTiledBitmap(textureResId);

        if (tiledBitmap != null) {
            ImageView imageView = (ImageView) this.findViewById(R.id.imageview_photo);
            imageView.setImageBitmap(tiledBitmap);
        }

    }

    /**
     * Each panel tab gets its own listener, and the three listeners together keep exactly one
     * panel showing.
     */
    private void setupTabClicks() {

        colorTab.setOnClickListener(new ColorTabClickListener(this));
        fontsTab.setOnClickListener(new FontTabClickListener(this));
        shaderTab.setOnClickListener(new ShaderTabClickListener(this));
    }

    /**
     * Builds the sorted font names shown in the list. It starts from FontMap, adds the resource
     * arrays on an English locale, then leaves out five named fonts and any name whose path is
     * empty.
     */
    private void loadFonts() {

        fontNameList = new ArrayList();
        fontPathMap = new HashMap<String, String>();
        fontPathMap = FontMap.getFontPaths();
        String language = Locale.getDefault().getLanguage();
        if (language.equals("en")) {
            fontNameArray = appContext.getResources().getStringArray(R.array.font_names);
            fontPathArray = appContext.getResources().getStringArray(R.array.font_path);

            for (int i = 0; i < fontNameArray.length; i++) {
                // The two arrays are paired by index, so font_path needs at least as many entries
                // as font_names, or this throws ArrayIndexOutOfBoundsException. A name already in
                // the map takes the resource path.
                fontPathMap.put(fontNameArray[i], fontPathArray[i]);
            }
        }
        for (Object fontName : fontPathMap.keySet()) {
            String name = (String) fontName;
            String path = (String) fontPathMap.get(fontName);
            // These five names are never listed.
            if (name.equalsIgnoreCase("3Dumb") || name.equalsIgnoreCase("AndroidClock-Large Regular") || name.equalsIgnoreCase("MIUI EX Bold") || name.equalsIgnoreCase("MIUI EX Light") || name.equalsIgnoreCase("MIUI EX Normal")) {
            } else if (!TextUtils.isEmpty(path)) {
                fontNameList.add(name);
            }
        }
        // Sorted in case-sensitive String order, so list positions, including the saved font
        // position, refer to this order.
        Collections.sort(fontNameList);
        fontSelected = new boolean[fontNameList.size()];

    }

    private void setupFontList() {

        // A saved position past the end of fontNameList (a shorter list in another language)
        // marks no font. loadFonts must run first, because it allocates fontSelected.
        int position = TextPreferences.getFontPosition(appContext);
        if (position < fontSelected.length) fontSelected[position] = true;

        FontAdapter fontAdapter =
                new FontAdapter(this, appContext, R.layout.spinner_row, fontNameList, true, fontPathMap);
        fontList.setAdapter(fontAdapter);
        fontList.setSelection(position);
    }


    /**
     * Pushes the current text into previewText. It is called from onCreate and by
     * TextChangeListener after each selection change; a null text shows as empty.
     */
    final void updatePreview() {
        previewText.setText(text);

        previewText.invalidate();

    }

    /**
     * Finds the three texture set tabs. The first time only, it inflates the shader page, loads
     * the candy set into its grid and inserts the page as the first child of container. The click
     * listeners are attached on every call.
     */
    private void setupShaderTabs() {
        candyTabView = (TextView) findViewById(R.id.candyTab);
        hotMetalTabView = (TextView) findViewById(R.id.hotMetalTab);
        textTabView = (TextView) findViewById(R.id.textTab);

        if (shaderPage == null) {
            LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            shaderPage = inflater.inflate(R.layout.page, null);
            shaderGrid = (GridView) shaderPage.findViewById(R.id.gridShader);
            // Candy is styled as selected to match candySelected, which starts true.
            candyTabView.setBackgroundResource(R.drawable.tab_selectbackground_selected);
            candyTabView.setTextColor(getResources().getColor(R.color.black));

            // shaderGrid must exist before setupShaderGrid sets its adapter, so these calls come
            // after the inflate.
            loadShaderIds(1);
            setupShaderGrid();

            container = findViewById(R.id.container);
            ((ViewGroup) container).addView(shaderPage, 0, new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        }

        candyTabView.setOnClickListener(new CandyTabClickListener(this));
        hotMetalTabView.setOnClickListener(new HotMetalTabClickListener(this));
        textTabView.setOnClickListener(new TextTabClickListener(this));

    }

    /**
     * A new adapter is made on every call, so each texture set change rebuilds the grid from the
     * current shaderIds.
     */
    final void setupShaderGrid() {
        shaderAdapter = new ShaderAdapter(this, this, shaderIds);
        shaderGrid.setAdapter(shaderAdapter);
        shaderGrid.setOnItemClickListener(new ShaderItemClickListener(this));
    }

    /**
     * Draws the texture repeated across a bitmap the size of the display, so a small texture fills
     * the screen without stretching. ARGB_4444 uses 2 bytes per pixel: a 1080x1920 screen takes
     * about 4 MB instead of about 8 MB with ARGB_8888.
     */
    protected Bitmap createTiledBitmap(int resId) {

        Bitmap result = null;
        // get the display size. This will force the photo
        // to be the size of the screen
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int displayWidth = 0;
        int displayHeight = 0;
        Point displaySize = getDisplaySize(display);
        displayWidth = displaySize.x;
        displayHeight = displaySize.y;

        Rect target = new Rect(0, 0, displayWidth, displayHeight);

        // the texture resource as a repeating bitmap drawable
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(resId);
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        // a bitmap and a canvas, both of which will be used to draw
        // the texture to the desired size
        result =
                Bitmap.createBitmap(target.width(), target.height(),
                        Bitmap.Config.ARGB_4444);
        // Drawing onto this canvas fills result in place.
        Canvas canvas = new Canvas(result);

        // a rectangle the size of the desired target area
        // plot the spot on the canvas then paint it with the drawable
        drawable.setBounds(target);
        drawable.draw(canvas);

        // return the bitmap created
        return result;
    }


    // for color
    public void openColorPicker() {
        // Opens the picker preset to the last saved color, with the alpha slider turned off. Its
        // result goes to ColorPickedListener.
        AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(TextArtActivity_New.this, TextPreferences
                .getSavedColor(appContext), false, new ColorPickedListener(this)
        );
        colorPicker.show();

    }

    @Override
    public void onBackPressed() {
        onClickBack(null);
    }

    /**
     * Leaves the screen, first showing an ad if one is ready. When the caller passed
     * IS_LIST_ITEM_SELECTED as true, the flag is echoed back with RESULT_CANCELED; otherwise no
     * result is set. onBackPressed calls this with a null view.
     */
    public void onClickBack(View view) {

        if (listItemSelected) {
            Intent intent = new Intent();
            intent.putExtra("IS_LIST_ITEM_SELECTED", listItemSelected);
            setResult(RESULT_CANCELED, intent);
            if (AdManager.isAdReady(this.getApplication())) {
                AdManager.showAd();
            }
            finish();
        } else {
            if (AdManager.isAdReady(this.getApplication())) {
                AdManager.showAd();
            }
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_art_2);
        // Set first, because loadFonts, setupFontList and the TextPreferences reads below all use
        // appContext.
        appContext = this;

        editText = (SelectionEnabledEditText) this.findViewById(R.id.editText);
        // Seeds text from any text the layout puts in the field; otherwise text stays null until
        // the user edits.
        String initialText = editText.getText().toString();

        if (null != initialText && initialText.length() > 0) {
            text = initialText;
        }

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras, since getExtras returns null without them. A
        // missing texture id reads as 0.
        textureResId = extras.getInt("selectedTextureResId");
        listItemSelected = extras.getBoolean("IS_LIST_ITEM_SELECTED");
        // Held for the panel tab listeners, which use it to hide the keyboard.
        inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Add Tabs
        fontsTab = (Button) this.findViewById(R.id.btnFonts);
        shaderTab = (Button) this.findViewById(R.id.btnShader);
        colorTab = (Button) this.findViewById(R.id.btnColor);
        fontList = (ListView) this.findViewById(R.id.lstFonts);
        tabLayout = (LinearLayout) this.findViewById(R.id.tabhost);
        previewText = (TextView) this.findViewById(R.id.txtPreview);
        colorGrid = (GridView) this.findViewById(R.id.gridview_color);

        // The preview starts in a fixed asset font and the saved color.
        previewText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/AlexBrush-Regular.ttf"));
        savedColor = TextPreferences.getSavedColor(appContext);
        previewText.setTextColor(savedColor);

        editText.setOnSelectionChangeListener(new TextChangeListener(this));
        setupTabClicks();
        loadFonts();
        setupFontList();
        fontsTab.setTextColor(Color.WHITE);
        shaderTab.setTextColor(Color.GRAY);
        colorTab.setTextColor(Color.GRAY);
        fontsTab.setBackgroundResource(R.drawable.tab_selected);
        shaderTab.setBackgroundResource(R.drawable.bg_tab);
        colorTab.setBackgroundResource(R.drawable.bg_tab);
        setupShaderTabs();
        showBackgroundPhoto();
        setupColorGrid();
        updatePreview();

        // report this screen to analytics
        ApplicationController application = (ApplicationController) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("AddText");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // An ad is also shown on entry when one is ready.
        if (AdManager.isAdReady(this.getApplication())) {
            AdManager.showAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's views, unless a newer screen has already set the fields.
        if (appContext == this) {
            appContext = null;
            previewText = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back is consumed here only when an ad is ready: the ad shows and the screen closes
        // without setting a result, so IS_LIST_ITEM_SELECTED is not sent back on that path.
        // Otherwise the key passes to the superclass, which by default ends in onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //If Back button is pressed.
            if (AdManager.isAdReady(this.getApplication())) {

                AdManager.showAd();
                finish();
                handled = true;
            }
        }

        return handled ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * Renders the preview view into an ARGB_8888 bitmap so transparent areas can be cropped away.
     * Blank or whitespace-only text shows a message instead. The preview must already be laid out,
     * since a zero width or height makes createBitmap throw. A failed write keeps the screen open.
     */
    public void saveArt(View view) {
        if (previewText.getText() != null && previewText.getText().toString().trim().length() > 0) {
            // Width and height come from the laid-out view, so the bitmap matches it pixel for
            // pixel.
            Bitmap bitmap = Bitmap.createBitmap(previewText.getWidth(), previewText.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            previewText.draw(canvas);
            saveBitmap(bitmap);
            // A failed write has shown its toast; the screen stays open and returns no picture.
            if (savedPath == null) return;
            Intent result = new Intent();
            // The caller reads the PNG path under textimgurl.
            result.putExtra("textimgurl", savedPath);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.msg_enter_some_txt), Toast.LENGTH_SHORT).show();
        }

    }

}
