package com.obsato.hotel.entity

import kotlinx.serialization.Serializable

@Serializable
class HotelDetailEntity {

    /**
     * Every property has a default, so a missing JSON key decodes to null, or to 0 for
     * identification. A JSON null for identification fails decoding, because that field is
     * non-null. The private properties are still serialized, since they have backing fields.
     */
    @Serializable
    class RoomInfoEntity(
            private var averageRate: Double? = null,
            private var totalRate: Double? = null,
            private var breakDesc: String? = null,
            private var currencyCode: String? = null,
            private var currencySymbol: String? = null,
            private var currentAlloment: Int? = null,
            private var identification: Int = 0,
            private var freeCancelRuleShowDesc: String? = null,
            private var goodsUniqId: String? = null,
            private var hasBreakfast: Boolean? = null,
            private var hotelCode: String? = null,
            private var instantConfirmation: Boolean? = null,
            private var invoiceMode: String? = null,
            private var isPriceLimittedProduct: Boolean? = null,
            private var littleMajiaId: String? = null,
            private var maxCheckinRooms: String? = null,
            private var payType: String? = null,
            private var priceLimitedType: Int? = null,
            private var ratePlanId: String? = null,
            private var roomTypeId: String? = null,
            private var saleRoomTags: MutableList<String>? = null,

            private var tags: MutableList<String>? = null,
            private var saleRoomDescription: String? = null,
            private var packageInfo: PackageInfoEntity? = null
    ) {


        /**
         * Lists every constructor property, because the private fields are otherwise unreadable
         * from outside. A property added to the constructor must be added here too.
         */
        override fun toString(): String {
            return "RoomInfoEntity(averageRate=$averageRate, totalRate=$totalRate, breakDesc=$breakDesc, currencyCode=$currencyCode, currencySymbol=$currencySymbol, currentAlloment=$currentAlloment, identification=$identification, freeCancelRuleShowDesc=$freeCancelRuleShowDesc, goodsUniqId=$goodsUniqId, hasBreakfast=$hasBreakfast, hotelCode=$hotelCode, instantConfirmation=$instantConfirmation, invoiceMode=$invoiceMode, isPriceLimittedProduct=$isPriceLimittedProduct, littleMajiaId=$littleMajiaId, maxCheckinRooms=$maxCheckinRooms, payType=$payType, priceLimitedType=$priceLimitedType, ratePlanId=$ratePlanId, roomTypeId=$roomTypeId, saleRoomTags=$saleRoomTags, tags=$tags, saleRoomDescription=$saleRoomDescription, packageInfo=$packageInfo)"
        }

    }


    /**
     * As a data class, equality includes isChoose, so the same filter selected and unselected
     * compares unequal.
     */
    @Serializable
    data class SubFilterEntity(
            var typeId: Int? = null,
            var filterId: Int? = null,
            var name: String? = null,
            var isChoose: Boolean = false
    )

}
