/*
 * Inflates every data-binding layout the generated mapper knows, with a real activity's inflater,
 * and checks each binding's class, its view fields and its expressions.
 */
package com.app.yasermall.databinding

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.app.yasermall.DataBinderMapperImpl
import com.app.yasermall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /** Every layout of the app's mapper inflates to its Impl, with each view field bound. */
    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = context.layoutInflater
        val mapper = DataBinderMapperImpl()
        // A layout counts as mapped when the mapper gives a nonzero id for its "layout/<name>_0"
        // tag.
        val layouts = R.layout::class.java.fields.filter { mapper.getLayoutId("layout/${it.name}_0") != 0 }
        // Adding or removing a data-binding layout changes this count of 147.
        assertEquals(147, layouts.size)
        for (layout in layouts) {
            // Inflated against a FrameLayout parent without attaching, so the root's layout params
            // are read.
            val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                inflater, layout.getInt(null), FrameLayout(context), false)
            assertNotNull(layout.name, binding)
            // The binding must be the generated subclass named after its abstract binding plus
            // "Impl".
            assertEquals(layout.name, binding.javaClass.superclass.simpleName + "Impl", binding.javaClass.simpleName)
            // Public fields of the abstract binding are its view references; a null one fails with
            // the layout and field named.
            binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }.forEach {
                assertNotNull("${layout.name}.${it.name}", it.get(binding))
            }
            // Runs the binding expressions now, so one that throws fails the test.
            binding.executePendingBindings()
        }
    }
}
