/*
 * Named string constants for a message queue setup: a host name and, in nested classes, the
 * exchange and queue names for push messages, orders, paid orders and account registration.
 */
package com.ralvotec.common.mq;

public class MqConstants {

	public final static String host = "localhost";

	public static class PushMessageQueues {
		public final static String pushExchange = "PUSH_MESSAGE_EXCHANE";
		public final static String pushQueue = "PUSH_MESSAGE_QUEUE";
	}
	/**
	 * The order and pay order groups name only a queue, with no exchange.
	 */
	public static class OrderQueues {
		public final static String orderQueue = "ORDER_QUEUE";
	}
	public static class PayOrderQueues {
		public final static String payOrderQueue = "PAY_ORDER_QUEUE";
	}
	public static class AccountRegisterQueues {
		public final static String registerExchange = "ACCOUNT_REGISTER_EXCHANE";
		public final static String registerQueue = "ACCOUNT_REGISTER_QUEUE";
	}

}
