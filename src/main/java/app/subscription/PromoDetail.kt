package app.subscription

/**
 * A festival promotion as remote config describes it. A higher [promoCode] is a newer promotion;
 * [remindInterval] is the number of launches before it is shown again.
 */
class PromoDetail(val promoCode: Int, val imageUrl: String, val title: String, val remindInterval: Long)
