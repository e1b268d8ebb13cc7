/*
 * Turns billing-repository callbacks, purchase checks and promo lookups into subscription state
 * and promo plans that the UI observes as LiveData. The repository is built with a callback that
 * sends each BillingEvent to onBillingEvent, which maps it to a SubscriptionState; on Connected it
 * also checks purchases and sets the license flag on promoState. fetchPromoDetail chains three
 * steps: fetch the promo, wait for Glide to load its image, then compare the promo code with the
 * stored one before posting the one-month plan. Work runs in viewModelScope and results go out
 * through postValue, so LiveData is updated from coroutines without switching threads.
 */
package app.camera

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing2.BillingRepository
import app.billing2.BillingRepository.BillingEvent
import app.core.Logger.instance as Logger
import app.core.ViewUtils
import app.camera2.ProStatusChecker
import app.data.PromoDetailFetcher
import app.pricing.SubscriptionPlan
import app.settings.AppSettings
import app.subscription.PromoDetail
import app.subscription.SubscriptionState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {

    // Сервис проверки PRO статуса
    val promoState = ProStatusChecker()

    // Репозиторий (используем для получения промо-акций)
    val promoFetcher: PromoDetailFetcher by lazy { PromoDetailFetcher() }

    // LiveData для информации о подписке (промо-акции)
    private val promoDetail = MutableLiveData<SubscriptionPlan>()

    // LiveData для состояния подписки (события биллинга)
    private val billingEvents = MutableLiveData<SubscriptionState>()

    // Менеджер подписок (биллинг)
    val billingManager: BillingRepository = BillingRepository(application) { event ->
        onBillingEvent(event)
    }

    // Обработчик событий биллинг-менеджера
    private fun onBillingEvent(status: BillingEvent) {
        // Обрабатываем статус биллинг-менеджера
        when (status) {
            // Product details have arrived but ownership is not yet known, so observers show a
            // loading state.
            BillingEvent.ProductsLoaded -> {
                billingEvents.postValue(SubscriptionState.Loading)
            }

            BillingEvent.Connected -> {
                // Подключились к сервису, проверяем покупки
                viewModelScope.launch {
                    // The connection is only now ready, so ownership is checked here rather than
                    // at construction; the same result feeds promoState and the posted state.
                    val subscribed = isSubscribed()

                    promoState.setLicenseFlag(subscribed)

                    if (subscribed)
                        billingEvents.postValue(SubscriptionState.Subscribed)
                    else
                        billingEvents.postValue(SubscriptionState.NotSubscribed)
                }
            }
            BillingEvent.Disconnected -> {
                // Отключились от сервиса
                billingEvents.postValue(SubscriptionState.Disconnected)
            }
            // A billing failure is reported as NotSubscribed, so the UI offers purchase rather
            // than an error state.
            BillingEvent.Failed -> {
                // Ошибка
                billingEvents.postValue(SubscriptionState.NotSubscribed)
            }
        }
    }

    /**
     * viewModelScope coroutines are cancelled by the framework; only the billing connection must
     * be closed here.
     */
    override fun onCleared() {
        // Закрываем подключение
        billingManager.disconnect()
    }

    // Получить промо-акцию пользователя
    fun getPromoDetail(): LiveData<SubscriptionPlan> = promoDetail

    /**
     * Получить данные о товаре для промо-акции
     */
    fun fetchPromoDetail() {
        // Nothing is posted if the fetcher returns null or the image fails to load, so observers
        // simply see no promo.
        viewModelScope.launch {
            // Получаем детали для акции
            val data = promoFetcher.fetch() ?: return@launch
            // Загружаем изображение скидки
            val isLoaded = loadPromoImage(data)
            // The promo is shown only if its code is newer, or equal with enough launches.
            // Example: stored code 5 and minimum 10: code 4 always returns; code 5 with 3 launches
            // returns, with 11 launches continues; code 6 continues at any launch count.
            if (isLoaded) {
                val settings = AppSettings.instance

                // Код акции не новее сохранённого (при равном коде смотрим на число запусков)
                if (data.promoCode <= settings.promoteCode &&
                    (data.promoCode != settings.promoteCode || settings.launchCount <= settings.minLaunchCountForPromote))
                    return@launch

                // Запоминаем код акции
                settings.promoteCode = data.promoCode

                // Получаем одномесячную подписку
                val monthProduct = billingManager.queryOneMonthProduct()
                if (monthProduct != null) {
                    promoDetail.postValue(monthProduct)
                }
            }
        }
    }

    // Получить данные для подписки
    fun getBillingEvents(): MutableLiveData<SubscriptionState> = billingEvents

    /**
     * Загрузить подписки
     */
    fun loadSubscriptions() {
        viewModelScope.launch {
            // Проверяем, что пользователь не имеет купленные подписки
            if (billingManager.hasProducts()) {
                billingEvents.postValue(SubscriptionState.Subscribed)
            } else {
                // Пытаемся получить доступные подписки, до покупки
                val availableProducts = billingManager.fetchProductDetails()
                // An empty list means nothing can be bought, so Empty is posted instead of an
                // empty Subscriptions list.
                if (availableProducts.isEmpty()) {
                    // Если список подписок пуст, нет возможности купить
                    Logger.logInfo("BillingViewModel", "Failed to get subscriptions, subscriptions are empty!")
                    billingEvents.postValue(SubscriptionState.Empty)
                } else {
                    billingEvents.postValue(SubscriptionState.Subscriptions(availableProducts))
                }
            }
        }
    }

    /**
     * Suspends until Glide reports success or failure for the promo image URL. With
     * DiskCacheStrategy.ALL, a successful load leaves the image in Glide's disk cache. Each
     * listener returns true, which tells Glide the event is handled, so no target is notified.
     */
    private suspend fun loadPromoImage(promo: PromoDetail): Boolean = suspendCancellableCoroutine { cont ->
        Glide.with(getApplication<Application>())
            .asBitmap()
            .load(promo.imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object: RequestListener<Bitmap?> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    ViewUtils.resumeSafely(cont, true)
                    return true
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                    Logger.logError("BillingViewModel", "Failed to load promote image, ${promo.imageUrl}", e)
                    ViewUtils.resumeSafely(cont, false)
                    return true
                }
            })
            .submit()
    }


    // Проверить статус подписки
    suspend fun isSubscribed(): Boolean {
        // Owning any product counts as subscribed; loadSubscriptions and refreshSubscriptionStatus
        // use the same check.
        return billingManager.hasProducts()
    }

    // Запустить процесс оплаты
    fun launchBillingFlow(activity: Activity, details: SubscriptionPlan) {
        viewModelScope.launch {
            // Only the SKU details of the plan go to the purchase flow; the outcome comes back
            // through the billing callback.
            billingManager.launchPurchaseFlow(activity, details.skuDetails)
        }
    }

    // Запустить покупку
    fun startPurchase(activity: Activity) {
        viewModelScope.launch {
            // Получаем одномесячную подписку
            val monthProduct = billingManager.queryOneMonthProduct()
            // With no one-month product the purchase cannot start, so Empty is posted for the UI
            // to react to.
            if (monthProduct == null) {
                billingEvents.postValue(SubscriptionState.Empty)
            } else {
                billingManager.launchPurchaseFlow(activity, monthProduct.skuDetails)
            }
        }
    }

    /**
     * Обновить статус PRO версии
     */
    fun refreshSubscriptionStatus() {
        viewModelScope.launch {
            // Re-reads ownership from the billing repository without posting any
            // SubscriptionState.
            val hasPro = billingManager.hasProducts()
            ProStatusChecker().setLicenseFlag(hasPro)
        }
    }
}
