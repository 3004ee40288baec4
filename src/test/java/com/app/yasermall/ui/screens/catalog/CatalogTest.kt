/*
 * Checks what browsing reads: home module lists, category products with sort and paging, deals,
 * product details, not-found errors, and the Categories fragment's rows. Most tests call
 * repositories or view models directly and block on await. setUp calls TestSupport.useServer
 * instead of logging in, and the one test that needs a customer logs in itself. The last test
 * hosts CategoriesFragment in a bare activity and pumps the main looper until its adapter fills.
 * It then lays out the RecyclerView by hand, so the rows exist as child views to read.
 */
package com.app.yasermall.ui.screens.catalog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.yasermall.R
import com.app.yasermall.TestSupport
import com.app.yasermall.await
import com.app.yasermall.data.network.models.Status
import com.app.yasermall.ui.screens.category.CategoriesFragment
import com.app.yasermall.ui.screens.category.data.CategoriesRepository
import com.app.yasermall.ui.screens.homeScreen.data.HomeRepository
import com.app.yasermall.ui.screens.homeScreen.data.HomeViewModel
import com.app.yasermall.ui.screens.product.data.ProductRepository
import com.app.yasermall.ui.screens.product.data.ProductViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Browsing: home, view all, categories, deals and product details, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    @Before
    fun setUp() = TestSupport.useServer()

    /**
     * Reduces a product list to its ids, so a whole ordering can be compared in one assertion.
     */
    private fun ids(products: List<com.app.yasermall.ui.screens.homeScreen.data.model.Product>) =
        products.map { it.productId }

    @Test
    fun viewAllAsksEachModulesOwnList() {
        // Logs in as a specific customer, so the recently viewed list below belongs to that
        // account.
        TestSupport.login("0795550102")
        val product = ProductViewModel(ProductRepository())
        // Opening product details records the products as viewed: 107 first, then 103.
        product.getProductInfo("107").await()
        product.getProductInfo("103").await()
        val home = HomeViewModel(HomeRepository())

        val featured = home.getViewAllData("featured").await().data!!
        assertEquals(listOf("101", "103", "105", "107", "111"), ids(featured.products))
        assertEquals(listOf("102", "103", "109"), ids(home.getViewAllData("seasonal").await().data!!.products))
        assertEquals("111", home.getViewAllData("latest_product").await().data!!.products[0].productId)
        // The two opened products come back as 103 then 107, the reverse of the order they were
        // opened in.
        assertEquals(listOf("103", "107"), ids(home.getViewAllData("recently_viewed").await().data!!.products))
        // This list is empty for the account, yet the call still succeeds.
        assertEquals(emptyList<String>(), ids(home.getViewAllData("frequently_bought").await().data!!.products))
    }

    @Test
    fun categoryProductsFollowTheChosenSort() {
        val repository = CategoriesRepository()
        // The sort field and direction are passed as the raw strings the server offers.
        val ascending = repository.getProductCategory("2", "p.price", "ASC").await().data!!
        assertEquals(listOf("105", "107", "106", "111"), ids(ascending.products))
        assertEquals(listOf("111", "106", "107", "105"), ids(repository.getProductCategory("2", "p.price", "DESC").await().data!!.products))
        // The sort sheet offers the server's sorts.
        assertEquals("p.price", ascending.sorts!![3].value)
    }

    @Test
    fun pagingEndsOnTheLastPage() {
        val repository = CategoriesRepository()
        // Category 0 with no sort holds 11 products at 10 per page, so there are 2 pages and the
        // second holds only 111.
        val first = repository.getProductCategory("0", null, null, 1).await().data!!
        assertEquals(10, first.products.size)
        assertEquals(1, first.currentPage)
        assertEquals(2, first.pagesCount)
        // productTotal comes as a string, while the page numbers are integers.
        assertEquals("11", first.productTotal)

        val last = repository.getProductCategory("0", null, null, 2).await().data!!
        assertEquals(listOf("111"), ids(last.products))
        // BaseListFragment stops asking for pages when the current page equals the page count.
        assertEquals(last.pagesCount, last.currentPage)
    }

    @Test
    fun dealsListOnlyDiscountedProducts() {
        val deals = ProductViewModel(ProductRepository()).getSpecialProduct("p.price", "ASC", 1).await().data!!
        // Sorted by price ascending; only discounted products appear.
        assertEquals(listOf("103", "101", "106", "110"), ids(deals.products))
        // The product id is the assertion message, so a failure names the product that breaks the
        // rule.
        deals.products.forEach { assertTrue(it.productId, it.special!! > 0 && it.special!! < it.price!!) }
    }

    @Test
    fun productDetailsCarryImagesOptionsAndSpecialPrice() {
        val viewModel = ProductViewModel(ProductRepository())
        val bananas = viewModel.getProductInfo("101").await().data!!
        assertEquals("Bananas", bananas.name)
        assertEquals(2, bananas.images!!.size)
        assertEquals(0.99, bananas.special!!, 0.0)
        // (1.20 − 0.99) / 1.20 = 17.5 %, reported as 18.
        assertEquals(18, bananas.discountRate)
        assertEquals(listOf("102", "103"), bananas.relatedProducts!!.map { it.productId })

        val milk = viewModel.getProductInfo("105").await().data!!
        val fat = milk.options!!.single()
        assertEquals("radio", fat.type)
        assertEquals(listOf("Full fat", "Low fat"), fat.productOptionValue!!.map { it.name })
        assertEquals(true, milk.weight!!.isQuantity)
    }

    @Test
    fun unknownProductOrCategoryGivesAnErrorTheAppShows() {
        val product = ProductViewModel(ProductRepository()).getProductInfo("999").await()
        assertEquals(Status.ERROR, product.status)
        // The HTTP code reaches the result alongside the message.
        assertEquals(404, product.code)
        assertEquals("Product not found.", product.error!!.message)

        val category = CategoriesRepository().getSubCategories("99").await()
        assertEquals(Status.ERROR, category.status)
        assertEquals("Category not found.", category.error!!.message)
    }

    @Test
    fun categoriesTabShowsOneRowPerCategory() {
        // A plain AppCompatActivity is enough to host the fragment, with its content view as the
        // container.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CategoriesFragment.newInstance(), CategoriesFragment.TAG).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Polls for up to ten seconds until the adapter has rows, idling the looper between checks
        // so that posted results are delivered.
        val end = System.currentTimeMillis() + 10_000
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            TestSupport.idle()
            Thread.sleep(10)
        }
        // An exact 1080 by 10000 size leaves room for all rows, so each row becomes a child that
        // getChildAt can read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 10_000)

        val texts = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.categoryTV).text.toString() }
        assertEquals(listOf("Fruits & Vegetables", "Dairy & Eggs", "Bakery", "Meat & Poultry"), texts)
    }
}
