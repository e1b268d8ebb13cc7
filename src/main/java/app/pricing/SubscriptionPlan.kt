package app.pricing

import android.app.Application
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.os.Parcel
import android.os.Parcelable
import app.subscription.Period
import com.android.billingclient.api.SkuDetails
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A subscription plan on sale, as the paywall and the promotion show it: the store's details of
 * the product, priced against the monthly plan (the price the same months cost month by month).
 */
class SubscriptionPlan private constructor(
    val skuDetails: SkuDetails,
    private val monthlyPriceMicros: Long,
    private val locale: Locale,
) : Parcelable {

    /**
     * Prices and the period text use the first locale of the app's configuration.
     */
    constructor(application: Application, skuDetails: SkuDetails, monthlyPriceMicros: Long) :
        this(skuDetails, monthlyPriceMicros, application.resources.configuration.locales[0])

    /**
     * Period.of throws when the store's period is none of the known ones.
     */
    val period: Period = Period.of(skuDetails.subscriptionPeriod)

    val months: Int get() = period.months

    /** Longer plans rank higher, so lists show them first. */
    val rank: Int get() = months

    /** The currency symbol, for example "$". */
    val currency: String = Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(locale)

    /** The price without its currency, for example "29.99". */
    val price: String = formatMicros(skuDetails.priceAmountMicros)

    /** What the same months cost on the monthly plan. */
    val originalPrice: String = formatMicros(monthlyPriceMicros * months)

    /** The saving against the monthly plan, for example "-50%"; empty when there is none. */
    val discount: String

    /** The period in words, for example "12 months". */
    val periodText: String = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.WIDE)
        .format(Measure(months, MeasureUnit.MONTH))

    init {
        // For example, 29.99 a year against 4.99 a month: 29.99 * 100 / 59.88 = 50.08, which
        // rounds to 50, so "-50%". A price at or above the monthly total gives no saving.
        val saved = 100 - (skuDetails.priceAmountMicros * 100.0 / (monthlyPriceMicros * months)).roundToInt()
        discount = if (saved > 0) "-$saved%" else ""
    }

    /**
     * Micros are millionths of the currency unit, so 29990000 gives "29.99".
     */
    private fun formatMicros(micros: Long): String = String.format(locale, "%.2f", micros / 1_000_000.0)

    override fun describeContents(): Int = 0

    /**
     * Only what the private constructor needs is written, and the rest is rebuilt from it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(skuDetails.originalJson)
        dest.writeLong(monthlyPriceMicros)
        dest.writeString(locale.toLanguageTag())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubscriptionPlan> {
            // Reads in the order writeToParcel writes: the JSON, the monthly price, then the
            // locale tag.
            override fun createFromParcel(source: Parcel) = SubscriptionPlan(
                SkuDetails(source.readString()!!), source.readLong(), Locale.forLanguageTag(source.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<SubscriptionPlan>(size)
        }
    }
}
