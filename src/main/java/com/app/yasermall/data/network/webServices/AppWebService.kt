/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one route on the store
 * backend, written as an index.php path with a route query that names the endpoint, and one method
 * calls the Google Geocoding API at an absolute URL instead. Retrofit resolves each relative path
 * against the client's base URL and appends the @Query arguments after the route, in declaration
 * order, skipping any argument that is null. Almost every method returns LiveData of ApiResponse,
 * which works only if the Retrofit instance has a call adapter that produces LiveData; getToken
 * and sendPushToServer return a plain Call. The interface holds no state, so callers must order
 * steps such as applying a coupon, choosing a slot and checking out.
 */
package com.app.yasermall.data.network.webServices

import androidx.lifecycle.LiveData

import com.app.yasermall.data.network.models.ApiResponse
import com.app.yasermall.data.network.models.AuthRequest
import com.app.yasermall.data.network.models.AuthResponse
import com.app.yasermall.data.network.models.GeneralResponse
import com.app.yasermall.pushnotification.data.model.PushRequestmodel
import com.app.yasermall.ui.screens.address.data.model.AddressData
import com.app.yasermall.ui.screens.address.data.model.AddressResponse
import com.app.yasermall.ui.screens.address.data.model.CountryData
import com.app.yasermall.ui.screens.address.data.model.MapAddressesResponse
import com.app.yasermall.ui.screens.basicInfo.data.model.BasicInfo
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartRequest
import com.app.yasermall.ui.screens.bottomSheetScreens.data.modle.CartResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.Cart
import com.app.yasermall.ui.screens.cartscreen.data.model.CartList
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CheckoutResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponRequest
import com.app.yasermall.ui.screens.cartscreen.data.model.CouponResponse
import com.app.yasermall.ui.screens.cartscreen.data.model.DateSlots
import com.app.yasermall.ui.screens.cartscreen.data.model.DeliveryMethodType
import com.app.yasermall.ui.screens.cartscreen.data.model.UpdateCartRequest
import com.app.yasermall.ui.screens.category.data.model.CategoriesResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.BillingDataRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusRequest
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentStatusResponse
import com.app.yasermall.ui.screens.epaymnet.data.model.PaymentType
import com.app.yasermall.ui.screens.epaymnet.data.model.SavedCardsResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.HomeResponse
import com.app.yasermall.ui.screens.homeScreen.data.model.Product
import com.app.yasermall.ui.screens.homeScreen.data.model.UpdateLanguage
import com.app.yasermall.ui.screens.login.data.model.LoginRequest
import com.app.yasermall.ui.screens.login.data.model.LoginResponse
import com.app.yasermall.ui.screens.login.data.model.VerifyRequest
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderDetailedResponse
import com.app.yasermall.ui.screens.orderHistory.data.model.OrderResponse
import com.app.yasermall.ui.screens.product.data.model.ProductsList
import com.app.yasermall.ui.screens.product.data.model.WishlistRequest
import com.app.yasermall.ui.screens.product.data.model.WishlistResult
import com.app.yasermall.ui.screens.replaceProduct.data.ProductsOrderList
import com.app.yasermall.ui.screens.replaceProduct.data.ReplaceProductRequest
import com.app.yasermall.ui.screens.replaceProduct.data.UnavailableItemsRequest
import com.app.yasermall.ui.screens.search.data.model.ArchiveProduct
import com.app.yasermall.ui.screens.search.data.model.SearchHistoryResult
import com.app.yasermall.ui.screens.search.data.model.SearchProductRequest
import com.app.yasermall.ui.screens.search.data.model.SearchRequest
import com.app.yasermall.ui.screens.search.data.model.SearchResult
import com.app.yasermall.ui.screens.wishlist.data.model.WishlistData

import java.util.ArrayList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The Kotlin default arguments below fill in width, page and limit only when the caller leaves
 * them out. Retrofit itself sees only the values actually passed, and Java callers must supply
 * every argument.
 */
interface AppWebService {


    /**
     * Categories default to width 500, while most product calls default to 300. getSubCategories
     * sends no width at all.
     */
    @GET("index.php?route=api/wkrestapi/common/getAllCategories")
    fun getAllCategories(@Query("width") width: Int = 500,
    ): LiveData<ApiResponse<CategoriesResponse>>

    @GET("index.php?route=api/wkrestapi/common/getHomepage")
    fun getHome(@Query("width") width: Int = 300,
    ): LiveData<ApiResponse<HomeResponse>>

    /**
     * Both this method and verifyLoginCode decode into LoginResponse, so the shape of the reply
     * alone doesn't show which step produced it.
     */
    @POST("index.php?route=api/wkrestapi/mobile_customer/loginOTP")
    fun login(@Body params: LoginRequest): LiveData<ApiResponse<LoginResponse>>

    @POST("index.php?route=api/wkrestapi/mobile_customer/customerLogin")
    fun verifyLoginCode(@Body params: VerifyRequest): LiveData<ApiResponse<LoginResponse>>

    /**
     * The id is sent as given. An empty string still adds the parameter, as category_id with no
     * value.
     */
    @GET("index.php?route=api/wkrestapi/common/getSubCategory")
    fun getSubCategories(@Query("category_id") categoryID: String ): LiveData<ApiResponse<CategoriesResponse>>

    /**
     * Pages start at 1, which is the default, and default to 10 items. path carries the category
     * id. sort and order have no defaults; a null one is left out of the URL.
     */
    @GET("index.php?route=api/wkrestapi/catalog/productCategory")
    fun getProductCategory(
        @Query("path") categoryID: String ,
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

        ): LiveData<ApiResponse<ProductsList>>

    /**
     * This and the list calls that follow (recently viewed, featured, frequently bought, latest)
     * share the paging contract of getProductCategory but take no category. For example,
     * getSeasonal(null, "desc") requests the seasonal route with
     * order=desc&page=1&limit=10&width=300.
     */
    @GET("index.php?route=api/wkrestapi/common/seasonal")
    fun getSeasonal(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

        ): LiveData<ApiResponse<ProductsList>>

    @GET("index.php?route=api/wkrestapi/common/recentlyViewed")
    fun getRecentlyViewed(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

        ): LiveData<ApiResponse<ProductsList>>


    @GET("index.php?route=api/wkrestapi/common/getFeatured")
    fun getFeaturedProduct(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

    ): LiveData<ApiResponse<ProductsList>>


    /**
     * This reuses the productCategory route with path defaulting to 0 and deal to true, and the
     * Boolean is sent as its text. getSpecialProduct(null, null) therefore appends
     * page=1&limit=10&path=0&deal=true&width=300.
     */
    @GET("index.php?route=api/wkrestapi/catalog/productCategory")
    fun getSpecialProduct(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("path") categoryId : Int = 0,
        @Query("deal") deal : Boolean = true,
        @Query("width") width : Int = 300,

        ): LiveData<ApiResponse<ProductsList>>



    @GET("index.php?route=api/wkrestapi/common/frequentlyBought")
    fun getFrequentlyBought(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

        ): LiveData<ApiResponse<ProductsList>>


    @GET("index.php?route=api/wkrestapi/common/latestProduct")
    fun getLatestProduct(
        @Query("sort") sort :String? ,
        @Query("order") order:String?,
        @Query("page") page : Int = 1 ,
        @Query("limit") limit : Int = 10,
        @Query("width") width : Int = 300,

    ): LiveData<ApiResponse<ProductsList>>

    /**
     * The reply type is CartResponse, while updateCart and deleteProductFromCart reply with
     * CartList.
     */
    @POST("index.php?route=api/wkrestapi/cart/addToCart")
    fun addToCart(@Body cartRequest: CartRequest): LiveData<ApiResponse<CartResponse>>

    @POST("index.php?route=api/wkrestapi/catalog/addToWishlist")
    fun addToWishList(@Body wishlistRequest: WishlistRequest): LiveData<ApiResponse<WishlistResult>>

    /**
     * Removal is a DELETE that carries the product id in the query rather than in a body, unlike
     * addToWishList, which posts a WishlistRequest.
     */
    @DELETE("index.php?route=api/wkrestapi/customer/removeFromWishlist")
    fun removeToWishList(@Query("product_id") productId: String): LiveData<ApiResponse<WishlistResult>>

    @GET("index.php?route=api/wkrestapi/customer/getWishlist")
    fun getWishlist(
        @Query("width") width: Int = 300,
        ): LiveData<ApiResponse<WishlistData>>


    /**
     * This hits the same route as getProductInfo, and the two differ only in their default width:
     * 300 here against 1000 there.
     */
    @GET("index.php?route=api/wkrestapi/catalog/getProduct")
    fun getProductById(
        @Query("product_id") productId: String,
        @Query("width") width: Int = 300,

    ): LiveData<ApiResponse<Product>>

    @GET("index.php?route=api/wkrestapi/catalog/getProduct")
    fun getProductInfo(
        @Query("product_id") productId: String,
        @Query("width") width: Int = 1000,

        ): LiveData<ApiResponse<Product>>
    /**
     * The cart is read with a width query like the product lists. All cart changes go through
     * addToCart, updateCart and deleteProductFromCart.
     */
    @GET("index.php?route=api/wkrestapi/cart/viewCart")
    fun getViewCart(@Query("width") width: Int = 300): LiveData<ApiResponse<Cart>>




    @GET("index.php?route=api/wkrestapi/cart/getCountry")
    fun getCountry(): LiveData<ApiResponse<CountryData>>

    @GET("index.php?route=api/wkrestapi/customer/myAccount")
    fun getMyAccount(): LiveData<ApiResponse<BasicInfo>>


    /**
     * The same BasicInfo model is the request body and the decoded reply.
     */
    @POST("index.php?route=api/wkrestapi/customer/editCustomer")
    fun editMyAccount(@Body basicInfo: BasicInfo): LiveData<ApiResponse<BasicInfo>>


    /**
     * The body is a full AddressResponse object, and the reply is only a GeneralResponse.
     */
    @POST("index.php?route=api/wkrestapi/customer/addAddress")
    fun addAddress(@Body addressResponseResponse: AddressResponse): LiveData<ApiResponse<GeneralResponse>>

    @GET("index.php?route=api/wkrestapi/customer/getAddresses")
    fun getAddresses(): LiveData<ApiResponse<AddressData>>

    /**
     * The address to delete is named by the address_id query parameter, and a DELETE request has
     * no body.
     */
    @DELETE("index.php?route=api/wkrestapi/customer/deleteAddress")
    fun deleteAddress(@Query("address_id") addressId: String): LiveData<ApiResponse<GeneralResponse>>


    /**
     * This older route lives under checkout and takes no arguments. getNewDateTimeSlots uses the
     * checkoutv2 route and needs a methodName.
     */
    @GET("index.php?route=api/wkrestapi/checkout/getDateTimeSlots")
    fun getDateTimeSlots(): LiveData<ApiResponse<DateSlots>>



    /**
     * Delivery methods depend on the chosen address id. The reply decodes straight into a list
     * rather than into a wrapper model.
     */
    @GET("index.php?route=api/wkrestapi/delivery/getDeliveryMethodsByAddress")
    fun getDeliveryMethodsByAddress(@Query("address_id") addressId: String): LiveData<ApiResponse<ArrayList<DeliveryMethodType>>>


    /**
     * This is a PUT with a JSON body. It returns the resulting CartList, as deleteProductFromCart
     * does.
     */
    @PUT("index.php?route=api/wkrestapi/cart/updateCart")
    fun updateCart(@Body updateCartRequest: UpdateCartRequest): LiveData<ApiResponse<CartList>>

    /**
     * The line to remove is named by the value passed as the key query parameter.
     */
    @DELETE("index.php?route=api/wkrestapi/cart/removeFromCart")
    fun deleteProductFromCart(@Query("key") key: String): LiveData<ApiResponse<CartList>>


    /**
     * Applying and removing a coupon both POST the same CouponRequest model and both decode into
     * CouponResponse.
     */
    @POST("index.php?route=api/wkrestapi/cart/applyCoupon")
    fun applyCoupon(@Body couponRequest: CouponRequest): LiveData<ApiResponse<CouponResponse>>

    @POST("index.php?route=api/wkrestapi/cart/removeCoupon")
    fun removeCoupon(@Body couponRequest: CouponRequest): LiveData<ApiResponse<CouponResponse>>



    /**
     * The order is submitted through the checkoutv2 route, the same version that
     * getNewDateTimeSlots uses.
     */
    @POST("index.php?route=api/wkrestapi/checkoutv2/checkout")
    fun checkoutOrder(@Body checkout: CheckoutRequest): LiveData<ApiResponse<CheckoutResponse>>


    /**
     * Only limit is sent, default 20, so these order calls have no page argument for asking past
     * the first batch.
     */
    @GET("index.php?route=api/wkrestapi/customer/getOrders")
    fun getOrders(@Query("limit") limit: Int = 20): LiveData<ApiResponse<OrderResponse>>

    @GET("index.php?route=api/wkrestapi/customer/getUnavailableItemOrders")
    fun getOrdersUnavailable(@Query("limit") limit: Int = 20): LiveData<ApiResponse<OrderResponse>>

    /**
     * Order details take the order id as a String, and the default width is 300.
     */
    @GET("index.php?route=api/wkrestapi/customer/getOrderById")
    fun getOrderById(@Query("order_id") orderId: String,@Query("width") width: Int = 300): LiveData<ApiResponse<OrderDetailedResponse>>

    @POST("index.php?route=api/wkrestapi/customer/customerLogout")
    fun logout(): LiveData<ApiResponse<GeneralResponse>>



    @GET("index.php?route=api/wkrestapi/epayment/paymentAmountType")
    fun getPaymentAmountType(): LiveData<ApiResponse<PaymentType>>


    /**
     * Saved cards are deleted by the registrationId query value.
     */
    @DELETE("index.php?route=api/wkrestapi/epayment/deleteCard")
    fun deleteCard(@Query("registrationId") registrationId: String): LiveData<ApiResponse<GeneralResponse>>


    @GET("index.php?route=api/wkrestapi/epayment/savedCards")
    fun getSavedCards(): LiveData<ApiResponse<SavedCardsResponse>>


    /**
     * orderId and cardId travel as query parameters and are left out of the URL when null, and
     * cardId defaults to null. The billing data goes in the JSON body.
     */
    @POST("index.php?route=api/wkrestapi/epayment/prepareCheckout")
    fun initializePayment(
        @Query("orderId") orderId: String?,
        @Query("cardId") cardId: String? = null,
        @Body nillingDataRequest: BillingDataRequest
    ): LiveData<ApiResponse<PaymentResponse>>

    /**
     * This only sends a status query through PaymentStatusRequest and returns the parsed
     * PaymentStatusResponse.
     */
    @POST("index.php?route=api/wkrestapi/epayment/paymentStatus")
    fun requestPaymentStatus(
        @Body paymentStatusRequest: PaymentStatusRequest
    ): LiveData<ApiResponse<PaymentStatusResponse>>

    /**
     * methodName is required, with no default and no null, so the parameter is always present in
     * the URL.
     */
    @GET("index.php?route=api/wkrestapi/checkoutv2/getDateTimeSlots")
    fun getNewDateTimeSlots(
        @Query("methodName") methodName: String ,
    ): LiveData<ApiResponse<DateSlots>>

    /**
     * getUnavailableItems, deleteProductItem and replaceProductItem all POST to cart routes. The
     * last two share the ReplaceProductRequest body and differ only in their route.
     */
    @POST("index.php?route=api/wkrestapi/cart/getUnavailableItems")
    fun getUnavailableItems(@Body unavailableItemsRequest: UnavailableItemsRequest): LiveData<ApiResponse<ProductsOrderList>>

    @POST("index.php?route=api/wkrestapi/cart/deleteProductItem")
    fun deleteProductItem(@Body replaceProductRequest: ReplaceProductRequest): LiveData<ApiResponse<GeneralResponse>>

    @POST("index.php?route=api/wkrestapi/cart/replaceProductItem")
    fun replaceProductItem(@Body replaceProductRequest: ReplaceProductRequest): LiveData<ApiResponse<GeneralResponse>>


    /**
     * Suggestions are requested by POST with a SearchRequest body rather than by query parameters.
     */
    @POST("index.php?route=api/wkrestapi/catalog/searchSuggest")
    fun searchSuggest(@Body searchRequest: SearchRequest): LiveData<ApiResponse<SearchResult>>


    /**
     * This returns a Call rather than LiveData, so no request is made until the caller runs
     * execute or enqueue. The call can also run synchronously and outside any lifecycle owner.
     */
    @POST("index.php?route=api/wkrestapi/common/apiLogin")
    fun getToken(@Body params: AuthRequest): Call<ApiResponse<AuthResponse>>


    /**
     * This is also a plain Call, and its reply is decoded as an org.json JSONObject instead of an
     * ApiResponse wrapper.
     */
    @POST("index.php?route=api/wkrestapi/mobile_customer/registerPushToken")

    fun sendPushToServer(@Body pushRequestmodel: PushRequestmodel
    ): Call<JSONObject>



    @GET("index.php?route=api/wkrestapi/catalog/getSearchHistory")
    fun getSearchHistory(): LiveData<ApiResponse<SearchHistoryResult>>

    /**
     * The reply type is Any, so the payload carries no typed fields for callers to use.
     */
    @DELETE("index.php?route=api/wkrestapi/catalog/clearSearchHistory")
    fun clearSearchHistory(): LiveData<ApiResponse<Any>>


    /**
     * The search terms go in the body and width goes in the query, so one request mixes both.
     */
    @POST("index.php?route=api/wkrestapi/catalog/productSearch")
    fun productSearch(@Body searchRequest: SearchProductRequest,@Query("width") width: Int = 300): LiveData<ApiResponse<ProductsList>>


    @POST("index.php?route=api/wkrestapi/catalog/archiveSuggestedProduct")
    fun archiveSuggestedProduct(@Body archiveProduct: ArchiveProduct): LiveData<ApiResponse<GeneralResponse>>

    /**
     * The request body type is UpdateLanguage, posted to the updatePushTopic route.
     */
    @POST("index.php?route=api/wkrestapi/mobile_customer/updatePushTopic")
    fun updatePushTopic(@Body updateLanguage: UpdateLanguage): LiveData<ApiResponse<GeneralResponse>>



    /**
     * Because this URL is absolute, Retrofit sends the request to the Geocoding host instead of
     * the base URL, through the same client. Under that API, latlng is a "latitude,longitude"
     * pair, key is the API key and language selects the result language.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    fun getAddressDetails(
        @Query("latlng") latlng: String,
        @Query("key") key: String,
        @Query("language") language: String,
    ): LiveData<ApiResponse<MapAddressesResponse>>





}
