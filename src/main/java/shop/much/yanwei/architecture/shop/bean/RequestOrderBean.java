/*
 * Builds the order commit body. The top-level fields hold the totals, transaction, group-buy,
 * coupon and source data of the whole transaction. The orders list holds one OrdersBean per order,
 * each carrying delivery, invoice, merchant and identity data plus its goods lines in spus. Only
 * setters exist, so an instance is filled and then handed to Gson, which reads the private fields
 * by name; renaming a field changes the key that is sent. Gson leaves null fields out by default,
 * while unset ints and booleans go out as 0 and false.
 */
package shop.much.yanwei.architecture.shop.bean;

import java.util.List;

/**
 * Request body of the order commit (提交订单) call, filled from the prepared order and serialised
 * to JSON with Gson. Money values are strings as the prepare call returned them.
 */
public class RequestOrderBean {
    //实付金额(含运费)
    private String actualAmount;
    //商品总金额
    private String amount;
    /**
     * Each OrdersBean and SpusBean carries its own shippingFee too, and nothing here checks that
     * they add up. For example, two orders at 5.00 and 3.00 should give 8.00 here only if the
     * caller sets it so.
     */
    private String shippingFee;
    /**
     * OrdersBean has its own transactionId as well, set through its own setter; the two are not
     * linked here.
     */
    private String transactionId;
    /**
     * This is a String, unlike the boolean limitBuying, so it is sent as whatever text the caller
     * sets.
     */
    private String groupBuying;
    /**
     * This is null unless set, and Gson then leaves it out of the body.
     */
    private String groupBuyingSid;
    /**
     * Being a primitive, this is always sent, as false when it was never set.
     */
    private boolean limitBuying;
    //优惠券sid
    private String coupSid;
    //优惠券金额
    private String coupAmount;
    //渠道来源
    private String goodType;
    /**
     * The channel and source fields are plain text set by the caller; no list of allowed values is
     * enforced here.
     */
    private String goodChannel;
    private String orderSource;
    private String sourceCode;
    /**
     * This is null unless setOrders runs. The list is stored as given, so changes made to it
     * before serialisation appear in the body.
     */
    private List<OrdersBean> orders;

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setGroupBuying(String groupBuying) {
        this.groupBuying = groupBuying;
    }

    public void setGroupBuyingSid(String groupBuyingSid) {
        this.groupBuyingSid = groupBuyingSid;
    }

    public void setLimitBuying(boolean limitBuying) {
        this.limitBuying = limitBuying;
    }

    public void setCoupSid(String coupSid) {
        this.coupSid = coupSid;
    }

    public void setCoupAmount(String coupAmount) {
        this.coupAmount = coupAmount;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public void setGoodChannel(String goodChannel) {
        this.goodChannel = goodChannel;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * One order (one merchant) of the commit request.
     */
    public static class OrdersBean {
        /**
         * This is the delivery address of the order. mergerName and areaSid give its area, and a
         * matching trio appears for the invoice address further down.
         */
        private String address;
        private String mergerName;
        private String areaSid;
        //收货人
        private String name;
        private String phone;
        /**
         * The agent name and sid are passed through as text.
         */
        private String agentName;
        private String agentSid;
        /**
         * This is the order's amount as text; nothing here checks that the orders add up to the
         * top-level amount.
         */
        private String amount;
        //发票类型
        private int invoiceType;
        //普通发票
        private String invoiceContent;
        /**
         * The invoice title and name are text that sits beside invoiceContent and is sent when
         * set.
         */
        private String invoiceTitle;
        private String invoiceJustName;
        //增值税专用发票
        private String invoiceTaxCode;
        /**
         * The recipient fields take the values of the matching fields of InvoiceToOrderBean.
         * Nothing here clears them when invoiceType changes, so stale values go out unless the
         * caller resets them.
         */
        private String invoiceName;
        private String invoiceAddress;
        private String invoicePhone;
        private String invoiceAreaId;
        private String invoiceMergerName;
        /**
         * The registration and bank data are sent as text with no format check.
         */
        private String registerAddr;
        private String registerPhone;
        private String bankOfDeposit;
        private String bankAccount;
        /**
         * The merchant and shop names and sids are text passed through unchanged.
         */
        private String merchantName;
        private String merchantSid;
        /**
         * This is the id of the order within the transaction. GoodsShipFreeCalculateBean returns
         * fees keyed by an orderId too.
         */
        private String orderId;
        /**
         * The order type is text, and no fixed set of values is enforced.
         */
        private String orderType;
        /**
         * This is the order's own shipping fee text, kept beside the fee on each goods line.
         */
        private String shippingFee;
        private String shopName;
        private String shopSid;
        //买家留言
        private String content;
        /**
         * Like the top-level flag, this is sent as false when it was never set.
         */
        private boolean limitBuying;
        //跨境实名
        private String realName;
        /**
         * The identity fields are sent as plain text in the body. cardFront and cardBack hold
         * whatever the caller set for the two sides of the card.
         */
        private String cardId;
        private String cardFront;
        private String cardBack;
        private String transactionId;
        /**
         * This is extra order data of another class, sent as a nested object when set and left out
         * when null.
         */
        private SpuOrderExtends orderExtends;
        /**
         * These are the goods lines of the order; like orders, the list is stored as given.
         */
        private List<SpusBean> spus;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMergerName(String mergerName) {
            this.mergerName = mergerName;
        }

        public void setAreaSid(String areaSid) {
            this.areaSid = areaSid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public void setAgentSid(String agentSid) {
            this.agentSid = agentSid;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Takes the invoice type as an int code; nothing here checks its range.
         */
        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setInvoiceContent(String invoiceContent) {
            this.invoiceContent = invoiceContent;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public void setInvoiceJustName(String invoiceJustName) {
            this.invoiceJustName = invoiceJustName;
        }

        public void setInvoiceTaxCode(String invoiceTaxCode) {
            this.invoiceTaxCode = invoiceTaxCode;
        }

        public void setInvoiceName(String invoiceName) {
            this.invoiceName = invoiceName;
        }

        public void setInvoiceAddress(String invoiceAddress) {
            this.invoiceAddress = invoiceAddress;
        }

        public void setInvoicePhone(String invoicePhone) {
            this.invoicePhone = invoicePhone;
        }

        public void setInvoiceAreaId(String invoiceAreaId) {
            this.invoiceAreaId = invoiceAreaId;
        }

        public void setInvoiceMergerName(String invoiceMergerName) {
            this.invoiceMergerName = invoiceMergerName;
        }

        public void setRegisterAddr(String registerAddr) {
            this.registerAddr = registerAddr;
        }

        public void setRegisterPhone(String registerPhone) {
            this.registerPhone = registerPhone;
        }

        public void setBankOfDeposit(String bankOfDeposit) {
            this.bankOfDeposit = bankOfDeposit;
        }

        public void setBankAccount(String bankAccount) {
            this.bankAccount = bankAccount;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMerchantSid(String merchantSid) {
            this.merchantSid = merchantSid;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setShippingFee(String shippingFee) {
            this.shippingFee = shippingFee;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopSid(String shopSid) {
            this.shopSid = shopSid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLimitBuying(boolean limitBuying) {
            this.limitBuying = limitBuying;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setCardFront(String cardFront) {
            this.cardFront = cardFront;
        }

        public void setCardBack(String cardBack) {
            this.cardBack = cardBack;
        }

        public void setTransactionId(String transactionId) {
            this.transactionId = transactionId;
        }

        public void setOrderExtends(SpuOrderExtends orderExtends) {
            this.orderExtends = orderExtends;
        }

        public void setSpus(List<SpusBean> spus) {
            this.spus = spus;
        }

        /**
         * One goods line of an order.
         */
        public static class SpusBean {
            /**
             * The line amount is text, and nothing here checks it against number times a unit
             * price.
             */
            private String amount;
            private String shippingFee;
            /**
             * sid, skuSid and spuSid are separate ids, all sent as given.
             */
            private String sid;
            private String skuSid;
            private String spuSid;
            /**
             * The line type is text that is passed through unchanged.
             */
            private String type;
            /**
             * The quantity is a primitive, so it is sent as 0 when never set.
             */
            private int number;
            /**
             * The version is sent with the line and is 0 when never set.
             */
            private int version;
            /**
             * Both flags are primitives, so they are sent as false when never set.
             */
            private boolean overseas;
            private boolean uploadCredentials;
            //限时购
            private boolean limitBuying;
            /**
             * The limited-time fields are sent only when set; as nulls Gson leaves them out.
             */
            private String limitActivityId;
            private String limitSellingPrice;
            /**
             * The cap is always sent because it is a primitive, and it is 0 when never set.
             */
            private int limitMax;
            /**
             * The times are text in whatever format the caller passes; nothing here parses them or
             * checks their order.
             */
            private String limitAdvanceTime;
            private String limitStartTime;
            private String limitEndTime;

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setShippingFee(String shippingFee) {
                this.shippingFee = shippingFee;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setSkuSid(String skuSid) {
                this.skuSid = skuSid;
            }

            public void setSpuSid(String spuSid) {
                this.spuSid = spuSid;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setOverseas(boolean overseas) {
                this.overseas = overseas;
            }

            public void setUploadCredentials(boolean uploadCredentials) {
                this.uploadCredentials = uploadCredentials;
            }

            public void setLimitBuying(boolean limitBuying) {
                this.limitBuying = limitBuying;
            }

            public void setLimitActivityId(String limitActivityId) {
                this.limitActivityId = limitActivityId;
            }

            public void setLimitSellingPrice(String limitSellingPrice) {
                this.limitSellingPrice = limitSellingPrice;
            }

            public void setLimitMax(int limitMax) {
                this.limitMax = limitMax;
            }

            public void setLimitAdvanceTime(String limitAdvanceTime) {
                this.limitAdvanceTime = limitAdvanceTime;
            }

            public void setLimitStartTime(String limitStartTime) {
                this.limitStartTime = limitStartTime;
            }

            public void setLimitEndTime(String limitEndTime) {
                this.limitEndTime = limitEndTime;
            }
        }
    }
}
