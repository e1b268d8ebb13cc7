package app.subscription

/** A subscription's billing period: as the store writes it (ISO 8601) and in months. */
enum class Period(val subscriptionPeriod: String, val months: Int) {
    OneMonth("P1M", 1),
    ThreeMonths("P3M", 3),
    SixMonths("P6M", 6),
    OneYear("P1Y", 12);

    companion object {
        /** The period the store writes as [subscriptionPeriod], for example "P1Y". */
        fun of(subscriptionPeriod: String): Period = values().first { it.subscriptionPeriod == subscriptionPeriod }
    }
}
