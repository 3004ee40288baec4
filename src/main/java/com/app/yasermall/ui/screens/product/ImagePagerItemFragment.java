/*
 * Shows one image as a page inside a pager and posts a FullImageAction when the page is tapped.
 * newInstance puts the image string into the arguments bundle. onCreate copies it into model
 * before any view exists, so onViewCreated can load it into the image view of image_include.
 */
package com.app.yasermall.ui.screens.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.yasermall.R;
import com.app.yasermall.databinding.ImageIncludeBinding;
import com.app.yasermall.ui.base.BaseDialogFragment;
import com.app.yasermall.utils.BindingAdaptersKt;
import com.app.yasermall.utils.eventbus.FullImageAction;

import org.greenrobot.eventbus.EventBus;

public class ImagePagerItemFragment extends BaseDialogFragment {
    public static final String TAG = "LoginViewPagerItemFragment";
    private static final String LANDING_MODEL = "image";
    private ImageIncludeBinding loginTutorialIncludeBinding;
    private  String model;

    /**
     * Build pages through this factory rather than the constructor: the image travels in the
     * arguments, which the framework restores when it recreates the fragment.
     */
    public static ImagePagerItemFragment newInstance(String image) {
        ImagePagerItemFragment pagerItemFragment = new ImagePagerItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LANDING_MODEL,image);
        pagerItemFragment.setArguments(bundle);
        return pagerItemFragment;
    }


    /**
     * Leaves model null when no arguments were set, such as when the fragment is built without
     * newInstance.
     */
    private void handleExtras() {
        if (getArguments() != null){
            model = getArguments().getString(LANDING_MODEL);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager page is added without a container, which would make it show as a dialog.
        setShowsDialog(false);
        handleExtras();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        loginTutorialIncludeBinding = DataBindingUtil.inflate(inflater, R.layout.image_include,container,false);
        return loginTutorialIncludeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BindingAdaptersKt.loadImage(loginTutorialIncludeBinding.landingIV, model);
        // The product screen opens the full-screen images on this event.
        view.setOnClickListener(v -> EventBus.getDefault().post(new FullImageAction()));
    }

}
