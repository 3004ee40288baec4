/*
 * Shows a parent category's sub categories as swipeable tabs, with each page supplied by
 * CategoryTabPagerAdapter through the child fragment manager. The arguments written by newInstance
 * are read in onCreate, the binding is inflated in onCreateView, and onViewCreated then builds the
 * view model and CategoriesHelper and requests sub categories only when online and hasSubCategory
 * is true. The response arrives through the CategoryActions callback showSubCategory, which adds
 * an "all" tab before building the pager. If connectivity returns while categories is still null,
 * the request is repeated.
 */
package com.app.yasermall.ui.screens.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.app.yasermall.R
import com.app.yasermall.databinding.FragmentCategoryTabBinding
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.category.adapter.CategoryTabPagerAdapter
import com.app.yasermall.ui.screens.category.data.CategoriesHelper
import com.app.yasermall.ui.screens.category.data.CategoriesViewModel
import com.app.yasermall.ui.screens.category.data.CategoriesViewModelFactory
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.category.data.model.Category
import com.app.yasermall.ui.screens.category.listeners.CategoryActions
import com.app.yasermall.ui.screens.search.SearchActivity
import com.app.yasermall.utils.SnackbarManager
import com.app.yasermall.utils.UiUtils
import java.util.ArrayList

/**
 * A simple [Fragment] subclass.
 * Use the [CategoryTabFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CategoryTabFragment : BaseFragment(),
    CategoryActions,
    ViewPager.OnPageChangeListener {

    /**
     * Set in onCreateView and dereferenced with !! afterwards, so any code using it must run while
     * the view exists.
     */
    private var binding: FragmentCategoryTabBinding? = null
    private var categoryId: String? = null
    /**
     * Stays null when the fragment has no arguments, which makes the !! in onViewCreated throw.
     */
    private var hasSubCategory: Boolean? = null
    private var categoryName: String? = null
    /**
     * Null until the response arrives; onNetworkConnectivityChanged treats null as a load that
     * still has to be made.
     */
    private var categories: ArrayList<Category>? = null
    private var selectedCategory: Category? = null
    private lateinit var categoryTabPagerAdapter: CategoryTabPagerAdapter
    /**
     * Created in onViewCreated, so the connectivity callback checks isInitialized first in case it
     * fires earlier.
     */
    private lateinit var categoriesHelper: CategoriesHelper
    private lateinit var categoriesViewModel: CategoriesViewModel


    companion object {
        const val TAG = "CategoryTabFragment"
        const val HAS_SUB_CATEGORY = "hasSubCategory"
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param categoryId id of the parent category.
         * @param categoryName title shown in the toolbar.
         * @param hasSubCategory whether sub categories should be loaded as tabs.
         * @return A new instance of fragment CategoryTabFragment.
         */
        fun newInstance(
            categoryId: String,
            categoryName: String,
            hasSubCategory: Boolean,
        ): CategoryTabFragment =
            CategoryTabFragment().apply {
                // These keys must match the ones read in onCreate, including the literal
                // "categoryID".
                arguments = Bundle().apply {
                    putString("categoryID", categoryId)
                    putString("categoryName", categoryName)
                    putBoolean(HAS_SUB_CATEGORY, hasSubCategory)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getString("categoryID")
            // getBoolean returns false when the key is missing, so no sub categories are
            // requested.
            hasSubCategory = it.getBoolean(HAS_SUB_CATEGORY)
            categoryName = it.getString("categoryName")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        categoriesViewModel =
            getViewModel(CategoriesViewModel::class.java, CategoriesViewModelFactory())
        categoriesHelper =
            CategoriesHelper(this, binding!!, categoriesViewModel, this)
        // When offline, nothing is requested here; the reload waits for
        // onNetworkConnectivityChanged. The progress layout stays visible until showSubCategory
        // hides it.
        if (isConnected() && hasSubCategory!!) {
            binding!!.progressLayout.root.visibility = View.VISIBLE
            categoryId?.let { categoriesHelper.getSubCategories(it) }
        }
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        UiUtils.setupToolbar(
            requireContext(),
            binding!!.customToolbar.toolbar,
            R.drawable.ic_back_white,
            false,
            true
        )
        binding!!.customToolbar.titleTV.text = categoryName
        binding!!.customToolbar.searchET.setOnClickListener {
            SearchActivity.startSearchActivity(requireContext(), categoryId)
        }
    }

    private fun setAdapter() {
        // Requires categories to be set, which only showSubCategory does before calling this
        // method.
        categoryTabPagerAdapter = CategoryTabPagerAdapter(childFragmentManager, categories!!)
        binding?.pager?.addOnPageChangeListener(this)
        binding?.pager?.adapter = categoryTabPagerAdapter
        // Called after the adapter is attached so the tabs are built from the adapter's pages.
        binding?.tabLayout?.setupWithViewPager(binding?.pager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = FragmentCategoryTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun showSubCategory(categoriesResponse: CategoriesResponse) {
        super.showSubCategory(categoriesResponse)
        // categories refers to the response's own list, so the insertion below also changes
        // categoriesResponse.categories.
        categories = categoriesResponse.categories
        val category = Category()
        category.name = getString(R.string.all_label)
        category.path = categoryId!!
        // For example, sub categories [A, B] become [All, A, B]; the first tab's path is the
        // parent id, so it covers the whole parent category.
        categories?.add(0, category)
        selectedCategory = categories?.get(0)
        setAdapter()
        binding!!.progressLayout.root.visibility = View.GONE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onBackPressed() {
        // requireActivity throws when the fragment is detached, so the call is skipped in that
        // case.
        if (activity != null) {
            requireActivity().onBackPressed()
        }
    }

    override fun onNetworkConnectivityChanged(isConnected: Boolean) {
        super.onNetworkConnectivityChanged(isConnected)
        if (!isConnected) {
            SnackbarManager.showNetwrokSnackbar(binding!!.container as ViewGroup)
        } else {
            SnackbarManager.dismissNetwrokSnackbar()
            // A reload happens only if nothing has loaded yet, sub categories are wanted, and the
            // helper exists. This stops a reconnect from replacing tabs that are already shown.
            if (categories == null && hasSubCategory == true && ::categoriesHelper.isInitialized) {
                binding?.progressLayout?.root?.visibility = View.VISIBLE
                categoryId?.let { categoriesHelper.getSubCategories(it) }
            }
        }
    }

    /**
     * The page change listener methods have empty bodies, so registering this listener in
     * setAdapter causes no action on scroll or selection.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }


}
