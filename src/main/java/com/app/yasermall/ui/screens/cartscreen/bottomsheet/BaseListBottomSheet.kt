/*
 * Serves as an open base for list-style bottom sheets. It inflates a layout with a header, a title
 * view and a recycler view, attaches a vertical list adapter, and makes the close button dismiss
 * the sheet. Subclasses fill the adapter and override setupViews to set their title, calling super
 * to keep the close listener. show opens a bare instance whose adapter is never filled.
 */
package com.app.yasermall.ui.screens.cartscreen.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.yasermall.databinding.BaseListBottomsheetLayoutBinding
import com.app.yasermall.ui.base.BaseBottomSheetFragment
import com.app.yasermall.ui.base.BaseFragment
import com.app.yasermall.ui.screens.cartscreen.data.listeners.CheckoutBottomSheetActions
import com.haizo.generaladapter.adapter.GeneralBindingListAdapter
import com.haizo.generaladapter.utils.ItemPaddingDecoration

open class BaseListBottomSheet : BaseBottomSheetFragment(), CheckoutBottomSheetActions {

    lateinit var binding: BaseListBottomsheetLayoutBinding

    val adapter: GeneralBindingListAdapter by lazy {
        // Lazy, so it is built on first access in setupRecyclerView, when context is available;
        // this sheet is passed as the CheckoutBottomSheetActions listener.
        GeneralBindingListAdapter(context, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseListBottomsheetLayoutBinding.inflate(
            createThemedInflater(inflater),
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before setupRecyclerView, so an override sees the adapter not yet
        // attached to the recycler view.
        setupViews()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.baseRecyclerView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@BaseListBottomSheet.context)
            addItemDecoration(
                ItemPaddingDecoration(0, 16, 0)
            )
            adapter = this@BaseListBottomSheet.adapter
        }
    }

    /**
     * Overrides must call super, or the close button gets no listener.
     */
    open fun setupViews() {
        binding.headerLayout.bottomSheetClose.setOnClickListener {
            dismiss()
        }
    }

    open fun updateTitleText() {
        //To update title
    }

    companion object {
        private const val TAG = "BaseListBottomSheet"

        private fun newInstance(): BaseListBottomSheet {
            return BaseListBottomSheet()
        }


        @JvmStatic
        fun show(
            context: Context
        ) {
            BaseFragment.showDialog(
                context,
                newInstance(),
                TAG
            )
        }

    }

}
