/*
 * Shows a swipeable pager of images from one of three cached lists and lets the user save, delete
 * or share the image on screen. onCreate calls init, which inflates the layout, reads the launch
 * extras, takes either the status lists or the media list from MediaCache, and builds the pager
 * through setupAdapter. A page listener keeps selectedPos and the toolbar title in step with the
 * visible page, and the button handlers act on that index. On Android 11 and later a delete goes
 * through a system request whose result comes back to onActivityResult under request code 199,
 * which stores a refresh flag and closes the screen.
 */
package com.cytezo.shareall.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cytezo.shareall.R;
import com.cytezo.shareall.appViewModel.MediaViewModel;
import com.cytezo.shareall.model.MediaItem;
import com.cytezo.shareall.model.OrientationState;
import com.cytezo.shareall.ui.activity.baseActivity.BaseActivity;

import app.ui.binding.BannerAdBinding;
import cache.MediaCache;
import app.ui.listeners2.BottomSheetDismissListener;
import app.status.ImagePagerAdapter;
import utils.AppUtils;
import utils.PrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * The page listener and setupAdapter try fileList first when it is non-empty, then pathList, then
 * mediaList. The save button tries pathList before fileList, and the share button accepts pathList
 * when it is merely non-null.
 */
public class ImageDetailActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout backLayout;
    public ImageView imageView;
    public ViewPager viewPager;
    /**
     * Toolbar title shown when the screen opens, before any page change replaces it.
     */
    public String imgName = "";
    /**
     * Gallery mode list, taken by reference from MediaCache.mediaItems; it stays null in status
     * mode.
     */
    public List<MediaItem> mediaList = null;
    /**
     * Status images as plain files, assigned directly from MediaCache.statusFiles.
     */
    public List<File> fileList = null;
    /**
     * Status images as document uris, assigned directly from MediaCache.statusDocuments.
     */
    public List<MediaItem> pathList = null;
    /**
     * Set to this in onCreate before init runs, because init and every listener use it as the
     * Context.
     */
    public ImageDetailActivity activity;
    /**
     * Index into whichever list is active. It starts from the "selectedPos" extra and is then
     * updated by onPageSelected, so save, delete and share act on the page that is showing.
     */
    public int selectedPos;
    public Toolbar toolbar;
    public PrefsHelper prefs;
    public MediaViewModel viewModel = null;
    /**
     * Read from the "isFromStatus" extra, default false. It decides both which cached lists are
     * loaded and whether the top button saves or deletes.
     */
    public boolean fromStatus;
    public BannerAdBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = ImageDetailActivity.this;
        prefs = new PrefsHelper(activity);
        // init assigns viewPager, so it must run before the page listener is added below.
        init();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Not implemented
            }

            @Override
            public void onPageSelected(int position) {
                // The save, delete and share handlers all index with selectedPos, so this keeps
                // them pointed at the visible page.
                selectedPos = position;

                if (fileList != null && fileList.size() > 0) {
                    ((TextView) binding.toolbarBinding.target).setText("" + fileList.get(position).getName());

                } else if (pathList != null && pathList.size() > 0) {
                    ((TextView) binding.toolbarBinding.target).setText("" + pathList.get(position).name);

                } else {
                    ((TextView) binding.toolbarBinding.target).setText("" + mediaList.get(position).imageName);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Not implemented
            }
        });

        // The LiveData is created only when the view model has none. It is then reset to portrait
        // on every onCreate, and the observer below receives that value once the activity is
        // started.
        if (viewModel.orientationLiveData == null) {
            viewModel.orientationLiveData = new MutableLiveData<>();
        }
        OrientationState initialState = new OrientationState();
        initialState.isLandscape = false;
        viewModel.orientationLiveData.setValue(initialState);

        viewModel.orientationLiveData.observe(this, new Observer<OrientationState>() {
            @SuppressLint("SourceLockedOrientationActivity")
            @Override
            public void onChanged(OrientationState orientationState) {
                Log.e("#videpScreenOrientaion", String.valueOf(orientationState.isLandscape));

                if (orientationState.isLandscape) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });

        // A false result sets resultTrigger to true; a true result is only logged.
        viewModel.resultLiveData.observe(this, result -> {
            Log.d(ImageDetailActivity.class.getSimpleName() + ": ", "onChanged: " + result);
            if (!result) {
                viewModel.resultTrigger.setValue(true);
            }
        });
    }

    /**
     * Needs all three extras "absoluteImgPath", "imgName" and "selectedPos"; if any is absent
     * the activity shows an error and finishes. Any exception here is printed and swallowed.
     */
    public final void init() {
        try {
            binding = BannerAdBinding.inflate(getLayoutInflater());
            setContentView(binding.rootView);

            backLayout = findViewById(R.id.back_layout);
            TextView extraOptions = findViewById(R.id.lv_extraoptions);
            // Clicks here reach onClick, which reacts only to back_layout, so this view does
            // nothing when tapped.
            imageView = findViewById(R.id.payment_proceed_btn);
            toolbar = findViewById(R.id.file_detail_tb);
            viewPager = findViewById(R.id.vertical_view_pager);


            backLayout.setOnClickListener(this);
            imageView.setOnClickListener(this);

            // After recreation the field is null again, and ViewModelProvider hands back the
            // retained instance rather than a new one.
            if (viewModel == null) {
                viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
            }
            binding.topContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fromStatus) {

                        // Document uris are saved by streaming through the content resolver,
                        // because they have no file path that could be copied directly.
                        if (pathList != null && pathList.size() > 0) {

                            Uri path = pathList.get(selectedPos).uri;

                            try {

                                // The name is the current time in milliseconds, so each save
                                // writes a new file instead of replacing an earlier one.
                                String fileName = System.currentTimeMillis() + ".jpg";

                                File destFolder = new File(AppUtils.getSaveDirectory(activity));
                                File destFile;
                                // Both branches copy the same way; the else branch first creates
                                // the save folder.
                                if (destFolder.exists()) {
                                    destFile = new File(destFolder, "/" + fileName);
                                    FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(path), destFile);

                                } else {
                                    destFolder.mkdir();
                                    destFile = new File(destFolder, "/" + fileName);
                                    FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(path), destFile);
                                }

                                Toast.makeText(activity, "" + getResources().getString(R.string.status_saved_successfully), Toast.LENGTH_SHORT).show();


                            } catch (Exception e) {
                                Log.d("TAG", "saveVideo: " + e.getMessage());
                                Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else if (fileList != null && fileList.size() > 0) {
                            // Plain files are copied into the save directory and keep their own
                            // names.
                            String path = AppUtils.getSaveDirectory(activity);
                            copyFileOrDirectory(fileList.get(selectedPos).getAbsolutePath(), path);

                        }

                    } else {

                        // With no media list loaded the button does nothing.
                        if (mediaList != null) {
                            // From Android 11 the system shows its own confirmation, and the
                            // outcome arrives in onActivityResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                try {
                                    requestDelete(activity, selectedPos);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                final String path = mediaList.get(selectedPos).imagePath;
                                Log.d(ImageDetailActivity.class.getSimpleName(), "Hello show_DeletepRompt test delete path " + path);
                                final File myFile = new File(mediaList.get(selectedPos).imagePath);

                                // Before Android 11 a bottom sheet asks for confirmation; its
                                // delete button is given the file and the dialog.
                                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme);
                                dialog.setContentView(R.layout.delete_file_dialog);
                                TextView cancelBtn = dialog.findViewById(R.id.cancel_delete_btn);
                                TextView dltBtn = dialog.findViewById(R.id.delete_btn);
                                CardView childLayout = dialog.findViewById(R.id.child_layout);
                                childLayout.setBackgroundResource(R.drawable.dialog_layer_list_ad);

                                cancelBtn.setOnClickListener(new BottomSheetDismissListener(dialog));

                                dltBtn.setOnClickListener(new DeleteConfirmListener(activity, myFile, dialog));

                                dialog.show();
                            }
                        }
                    }
                }
            });

            binding.bottomContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Any failure, including a missing provider mapping for the path, is shown
                        // as a toast with its message. Statuses read through the picked folder are
                        // shared by their document uri.
                        shareFile(activity, fileList != null && fileList.size() > 0 ? fileList.get(selectedPos).getPath()
                                : pathList != null ? pathList.get(selectedPos).uri.toString() : mediaList.get(selectedPos).imagePath);
                    } catch (Exception e) {
                        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if (AppUtils.hasKey(activity, "absoluteImgPath") && AppUtils.hasKey(activity, "imgName") && AppUtils.hasKey(activity, "selectedPos")) {
                String imgPathValue = AppUtils.getStringValue(activity, "absoluteImgPath");
                imgName = AppUtils.getStringValue(activity, "imgName");
                // All come from the intent extras; a non-numeric "selectedPos" throws and lands in
                // the outer catch.
                fromStatus = getIntent().getBooleanExtra("isFromStatus", false);
                selectedPos = Integer.parseInt(AppUtils.getStringValue(activity, "selectedPos"));

                if (fromStatus) {
                    // One non-null status list is enough, and both are copied, so one of fileList
                    // and pathList may stay null. If both are null, no list is set and
                    // setupAdapter builds no adapter.
                    if (MediaCache.getInstance().statusFiles != null || MediaCache.getInstance().statusDocuments != null) {
                        fileList = MediaCache.getInstance().statusFiles;
                        pathList = MediaCache.getInstance().statusDocuments;

                        // Status mode shows only the right icon, gallery mode only the left one.
                        binding.leftIcon.setVisibility(View.GONE);
                        binding.rightIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (MediaCache.getInstance().mediaItems != null) {
                        mediaList = MediaCache.getInstance().mediaItems;
                        binding.leftIcon.setVisibility(View.VISIBLE);
                        binding.rightIcon.setVisibility(View.GONE);

                    }
                }

                Log.e("##imgPathValue", imgName);
                ((TextView) binding.toolbarBinding.target).setText("" + imgName);

                // Opens the pager at the image that was tapped to launch this screen.
                setupAdapter(selectedPos);

            } else {
                Toast.makeText(activity, "" + AppUtils.getStringRes(activity, R.string.somethingWentWrong), Toast.LENGTH_SHORT).show();
                finish();
            }

        } catch (Exception e) {
            // Errors here are only printed, so the screen may remain open with no adapter set.
            e.printStackTrace();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onClick(View view) {
        try {
            // Only the back layout is handled; clicks from any other view are ignored.
            if (view.getId() == R.id.back_layout) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Asks the system to delete the image through MediaStore (Android 11+)
    public static void requestDelete(ImageDetailActivity activity, int position) throws IntentSender.SendIntentException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Holds the single uri to delete, since createDeleteRequest takes a collection.
            ArrayList<Uri> collection = new ArrayList<Uri>();
            // The image's MediaStore entry, found by its path.
            Uri mediaImageUri = AppUtils.getMediaUri(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, activity.mediaList.get(position).imagePath);
            collection.add(mediaImageUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Builds the PendingIntent for the system confirmation dialog.
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), collection);
                try {
                    // Code 199 must match the check in onActivityResult, which closes the screen
                    // after a successful delete.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 199, new Intent(), 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request or any other request code is ignored, and the screen stays open.
        if (requestCode == 199 && resultCode == RESULT_OK) {

            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.editor;
                editor.putBoolean("IMAGE_FILE_REFRESH", true);
                // commit writes synchronously, so the flag is stored before finish is called.
                editor.commit();
            }
            Toast.makeText(activity, "" + getResources().getString(R.string.image_deleted), Toast.LENGTH_LONG).show();

            finish();
        }
    }


    public final void copyFile(File sourceFile, File destFile) throws IOException {
        // Creates every missing parent folder, so the copy target can always be created.
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        System.out.println("MY LOG CHECK 01");

        // The toast depends on whether the target already existed, but the copy below runs in both
        // cases and overwrites an existing file.
        if (!destFile.exists()) {
            destFile.createNewFile();
            System.out.println("MY LOG CHECK 02 ggfahsdgfahj " + destFile.getPath());
            Toast.makeText(activity, "" + getResources().getString(R.string.status_saved_successfully), Toast.LENGTH_LONG).show();
        } else {
            System.out.println("MY LOG CHECK override");
            Toast.makeText(activity, "This media file is already saved", Toast.LENGTH_LONG).show();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            System.out.println("MY LOG CHECK 03");
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            // Copies source.size() bytes into the destination, starting at position 0.
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
                System.out.println("MY LOG CHECK 04");
            }
            if (destination != null) {
                System.out.println("MY LOG CHECK 05");
                destination.close();
            }
        }
    }

    /**
     * Copies src into dstDir under its own name, walking into folders recursively. For example,
     * file /a/x.jpg with dstDir /s becomes /s/x.jpg, and folder /a/d holding y.jpg becomes
     * /s/d/y.jpg.
     */
    public final void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            Log.d(ImageDetailActivity.class.getSimpleName(), "Hello copyFileOrDirectory hi test path " + srcDir + " >>>>>> " + dstDir);

            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {

                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File(src, files[i]).getPath());
                    // Each child goes into dst, the folder with src's name, so the tree is
                    // mirrored under dstDir.
                    String dst1 = dst.getPath();
                    copyFileOrDirectory(src1, dst1);
                    System.out.println("my video dir if " + src1 + " " + dst1);

                }
            } else {
                copyFile(src, dst);
                System.out.println("my video dir else " + src.getPath() + " " + dst.getPath());
            }
        } catch (Exception e) {
            System.out.println("qsdafqhakj " + e);
            e.printStackTrace();
        }
    }

    /**
     * The parameter hides the field of the same name. Exactly one list is passed to the adapter,
     * and its position in the constructor tells the adapter which kind of item it holds.
     */
    public final void setupAdapter(int selectedPos) {

        if (fileList != null && fileList.size() > 0) {
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, null, fileList, null);
            viewPager.setAdapter(pagerAdapter);
            // The current item is set after the adapter, because until then the pager has no pages
            // to move to.
            viewPager.setCurrentItem(selectedPos);

        } else if (pathList != null && pathList.size() > 0) {
            ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, null, null, pathList);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(selectedPos);

        } else {
            // A non-null but empty media list still gets an adapter, with no pages.
            if (mediaList != null) {
                ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(activity, mediaList, null, null);
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(selectedPos);
            }
        }
    }

    public final void shareFile(final Activity activity, String filePath) {
        ArrayList<Uri> uris = new ArrayList<>();
        // Document uris are passed on unchanged, and file paths are turned into uris under the
        // authority of the package name plus ".provider". This conversion runs outside the try, so
        // its exceptions reach the caller.
        Uri uri = filePath.startsWith("content:") ? Uri.parse(filePath)
                : FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(filePath));
        uris.add(uri);
        try {
            // A single uri is sent with the multiple-item action and the wildcard type, so any
            // share target can be picked.
            Intent myIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            myIntent.setType("*/*");
            myIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            // The grant flags let the chosen app read the uri.
            startActivity(Intent.createChooser(myIntent, getString(R.string.share_via))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            com.telriro.premiumhelper.b_2.c();
        } catch (Exception e) {
            Log.d("share click>>", "share file?>>55 = " + e.getMessage());
        }
    }
}
