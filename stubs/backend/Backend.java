// Stand-in for the merchant backend (the app's server, which can't be had): state in memory, the rules the
// app's requests rely on (accounts, codes, review, shop state, orders, messages, income), and an admin API
// for tests. BackendServer puts it on HTTP.
package stubs.backend;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Backend {

	static final ObjectMapper JSON = new ObjectMapper();
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
	static final String[] SCOPES = { "", "洗衣", "洗鞋", "皮具洗护", "奢侈品洗护", "其他" };
	static final List<String> SHOP_KEYS = Arrays.asList("shopName", "bussinessScope", "shopAddress", "shopProvince",
			"shopCity", "shopDistrict", "serviceStartTime", "serviceEndTime", "latitude", "longitude",
			"shopContartName", "telPhone", "authType");
	static final List<String> ACCOUNT_KEYS = Arrays.asList("mobile", "passWord", "channel", "bankCardNo", "bankCardName");
	static final long CODE_TTL_MS = 5 * 60 * 1000;

	/** A file part of a multipart request, kept as received. */
	public static class Upload {
		public String filename, contentType;
		public byte[] bytes;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Merchant {
		public long id;
		public String mobile, passWord, channel, bankCardNo, bankCardName;
		public String shopName, bussinessScope, shopAddress, shopProvince, shopCity, shopDistrict;
		public String serviceStartTime, serviceEndTime, latitude, longitude, shopContartName, telPhone;
		public int authType, authStatus = 2, shopState = 5, merchatRole = 1;
		public String authDescription = "";
		public Map<String, Upload> files = new LinkedHashMap<>();
		/** The text params of the last register call, as sent. */
		public Map<String, String> params = new LinkedHashMap<>();
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Good {
		public String productName, specName, image;
		public int count = 1;
		public double specPrice;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Order {
		public long id;
		public String merchantMobile;
		/** The list it is in: 1 new, 2 not responded, 3 collecting, 4 in service, 5 completed, 6 rejected. */
		public int category = 1;
		/** 11 = not accepted yet, 12 = accepted. */
		public int status, collectedByMerchant, payment = 1;
		public String customerName, customerTelephone, customerAddress, appointTime, orderTime, receiptTime;
		public String remark, servingRemark, content, shopName;
		public Integer attitude;
		public double couponPrice, creditsPrice, totalPrice, payPrice;
		public List<Good> goods = new ArrayList<>();
		long seq;
	}

	public static class Message {
		public long id;
		public String mobile, content, time;
		public boolean read;
	}

	/** A refusal: the body code and description the app is answered with. */
	static class Refused extends RuntimeException {
		final int code;

		Refused(int code, String description) {
			super(description);
			this.code = code;
		}
	}

	public record Answer(int code, String description, Object data) {
	}

	record Code(String code, long issuedAt) {
	}

	final Map<String, Merchant> merchants = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, Code> codes = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<Long, Order> orders = new LinkedHashMap<>();
	final List<Message> messages = new ArrayList<>();
	final Random random = new Random();
	long nextId, seq;
	/** Prefix of the image URLs handed out (the server's origin). */
	String baseUrl = "";
	final String seedFile;

	public Backend(String seedFile) {
		this.seedFile = seedFile;
		reset();
	}

	// ---------------------------------------------------------------- admin API (tests, tries)

	/** Back to the seed: everything added or changed is dropped. */
	public synchronized void reset() {
		merchants.clear();
		tokens.clear();
		codes.clear();
		verified.clear();
		orders.clear();
		messages.clear();
		nextId = 1000;
		seq = 0;
		try {
			loadSeed(JSON.readTree(readSeed()));
		} catch (IOException e) {
			throw new IllegalStateException("seed data: " + e.getMessage(), e);
		}
	}

	public synchronized void approve(String mobile) {
		Merchant m = need(mobile);
		m.authStatus = 3;
		m.authDescription = "";
	}

	public synchronized void reject(String mobile, String reason) {
		Merchant m = need(mobile);
		m.authStatus = 4;
		m.authDescription = reason;
	}

	public synchronized void verifyMobile(String mobile) {
		verified.add(mobile);
	}

	public synchronized String issueCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, new Code(code, System.currentTimeMillis()));
		return code;
	}

	public synchronized String lastCode(String mobile) {
		Code c = codes.get(mobile);
		return c == null ? null : c.code();
	}

	/** A fresh valid token for the merchant, as a login would give. */
	public synchronized String token(String mobile) {
		return loginData(mobile).get("token").asText();
	}

	/** The `data` a login of this merchant answers, with a fresh token. */
	public synchronized ObjectNode loginData(String mobile) {
		Merchant m = need(mobile);
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, m.mobile);
		ObjectNode d = JSON.createObjectNode();
		d.put("token", token);
		d.put("shopState", m.shopState);
		d.put("authStatus", m.authStatus);
		d.put("authDescription", m.authDescription);
		d.put("shopLogo", m.files.containsKey("shopLogo") ? baseUrl + "/files/" + m.mobile + "/shopLogo"
				: baseUrl + "/img/logo-" + m.id + ".png");
		d.put("shopName", m.shopName);
		d.put("businessScopes", scopeNames(m.bussinessScope));
		d.put("serviceTime", m.serviceStartTime + "-" + m.serviceEndTime);
		d.put("merchatRole", m.merchatRole);
		return d;
	}

	/** A new order in the given list (1-6) with one good; pay price 53.0. */
	public long addOrder(String mobile, int category) {
		return addOrder(mobile, category, "测试顾客", 53.0);
	}

	public synchronized long addOrder(String mobile, int category, String customerName, double payPrice) {
		Order o = new Order();
		o.merchantMobile = mobile;
		o.category = category;
		o.customerName = customerName;
		o.customerTelephone = "13812345678";
		o.customerAddress = "成都市武侯区一环路1号";
		Good g = new Good();
		g.productName = "衬衫";
		g.specName = "普通";
		g.specPrice = payPrice;
		g.image = "shirt";
		o.goods.add(g);
		return addOrder(o);
	}

	/** Adds an order as filled in (merchantMobile and category needed); missing times and prices are derived. */
	public synchronized long addOrder(Order o) {
		Merchant m = need(o.merchantMobile);
		LocalDateTime now = LocalDateTime.now();
		o.id = ++nextId;
		if (o.status == 0)
			o.status = o.category == 1 || o.category == 2 && o.collectedByMerchant == 0 ? 11 : 12;
		if (o.category >= 4)
			o.collectedByMerchant = 1;
		if (o.orderTime == null)
			o.orderTime = now.format(TIME);
		if (o.appointTime == null)
			o.appointTime = now.plusHours(2).format(MINUTE);
		if (o.category == 5 && o.receiptTime == null)
			o.receiptTime = now.format(TIME);
		if (o.shopName == null)
			o.shopName = m.shopName;
		double total = 0;
		for (Good g : o.goods)
			total += g.count * g.specPrice;
		if (o.totalPrice == 0)
			o.totalPrice = round(total);
		if (o.payPrice == 0)
			o.payPrice = round(o.totalPrice - o.couponPrice - o.creditsPrice);
		o.seq = ++seq;
		orders.put(o.id, o);
		if (o.category == 1)
			addMessage(o.merchantMobile, "您有新的订单 " + o.id + "，请及时处理");
		return o.id;
	}

	/**
	 * Moves an order as the customer or the platform would: 2 time-out, 3 accepted, 4 the customer confirmed the
	 * collection, 5 service done (receiptTime now, counted as income), 6 rejected, 1 new again.
	 */
	public synchronized void moveOrder(long orderId, int category) {
		Order o = orders.get(orderId);
		if (o == null || category < 1 || category > 6)
			throw new IllegalArgumentException("no order " + orderId + " or bad list " + category);
		if (category == 1 || category == 3)
			o.collectedByMerchant = 0;
		if (category == 1)
			o.status = 11;
		if (category == 3)
			o.status = 12;
		if (category == 4 || category == 5)
			o.collectedByMerchant = 1;
		if (category == 5)
			o.receiptTime = LocalDateTime.now().format(TIME);
		String[] what = { "", "重新进入新增", "超时未响应", "已受理", "客户已确认收衣，服务中", "服务已完成", "已拒绝" };
		move(o, category, "订单 " + o.id + " " + what[category]);
	}

	public synchronized Merchant merchant(String mobile) {
		Merchant m = merchants.get(mobile);
		return m == null ? null : JSON.convertValue(m, Merchant.class);
	}

	/** The orders of one list (1-6), in the order the app gets them (copies). */
	public synchronized List<Order> orders(String mobile, int category) {
		List<Order> list = new ArrayList<>();
		for (Order o : list(mobile, category))
			list.add(JSON.convertValue(o, Order.class));
		return list;
	}

	public synchronized Order order(long orderId) {
		Order o = orders.get(orderId);
		return o == null ? null : JSON.convertValue(o, Order.class);
	}

	public synchronized int shopState(String mobile) {
		return need(mobile).shopState;
	}

	/** The merchant's messages, newest first (copies). */
	public synchronized List<Message> messages(String mobile) {
		List<Message> list = new ArrayList<>();
		for (Message msg : messagesOf(mobile)) {
			Message c = new Message();
			c.id = msg.id;
			c.mobile = msg.mobile;
			c.content = msg.content;
			c.time = msg.time;
			c.read = msg.read;
			list.add(c);
		}
		return list;
	}

	public synchronized int unread(String mobile) {
		int n = 0;
		for (Message msg : messagesOf(mobile))
			n += msg.read ? 0 : 1;
		return n;
	}

	/** The `data` the endpoint at path answers this merchant (params as key, value pairs). */
	public synchronized JsonNode data(String mobile, String path, String... keyValues) {
		Map<String, String> params = new HashMap<>();
		for (int i = 0; i + 1 < keyValues.length; i += 2)
			params.put(keyValues[i], keyValues[i + 1]);
		Answer a = merchantCall(path, params, new HashMap<>(), need(mobile));
		if (a.code() != 200)
			throw new IllegalStateException(a.code() + " " + a.description());
		return JSON.valueToTree(a.data());
	}

	// ---------------------------------------------------------------- the app's calls

	/** Answers one call of the app. token may be null; files holds the multipart file parts. */
	public synchronized Answer handle(String path, Map<String, String> params, Map<String, Upload> files,
			String token) {
		try {
			switch (path) {
			case "/general/getCode":
				return ok(issueCode(mobileParam(params)));
			case "/accountMerchant/checkCode":
				return checkCode(params);
			case "/accountMerchant/login":
				return login(params);
			case "/accountMerchant/register":
				if (params.containsKey("mobile"))
					return registerNew(params, files);
			}
			Merchant me = token == null ? null : merchants.get(tokens.get(token));
			if (me == null)
				return new Answer(401, "请重新登录", null);
			return merchantCall(path, params, files, me);
		} catch (Refused e) {
			return new Answer(e.code, e.getMessage(), null);
		} catch (NumberFormatException e) {
			return new Answer(400, "参数错误", null);
		}
	}

	Answer merchantCall(String path, Map<String, String> params, Map<String, Upload> files, Merchant me) {
		switch (path) {
		case "/accountMerchant/register":
			return registerAgain(me, params, files);
		case "/accountMerchant/modifyShopState":
			return modifyShopState(me, params);
		case "/general/getOrderMsgUnreadTotal":
			return ok(unread(me.mobile));
		case "/general/getPushMessage":
			return pushMessages(me, params);
		case "/merchantorder/getshopordercount": {
			ObjectNode d = JSON.createObjectNode();
			String[] names = { "newlyIncreasedCount", "notResponseCount", "colletingCount", "servingCount",
					"finishedCount", "rejectedCount" };
			for (int i = 0; i < 6; i++)
				d.put(names[i], list(me.mobile, i + 1).size());
			return ok(d);
		}
		case "/merchantorder/getshoporder": {
			int category = Integer.parseInt(params.getOrDefault("status", ""));
			if (category < 1 || category > 6)
				throw new Refused(400, "订单状态错误");
			List<Order> list = list(me.mobile, category);
			ArrayNode rows = JSON.createArrayNode();
			for (Order o : page(list, params))
				rows.add(dto(o));
			ObjectNode d = JSON.createObjectNode();
			d.put("totalRows", list.size());
			d.set("data", rows);
			return ok(d);
		}
		case "/merchantorder/getorderdetail":
			return ok(dto(ownOrder(me, params)));
		case "/merchantorder/acctptorder":
			return ok(String.valueOf(accept(ownOrder(me, params))));
		case "/merchantorder/acctptorderarray":
			return acceptAll(me, params);
		case "/merchantorder/rejectorder":
		case "/merchantorder/rejectordercollectclothes":
			return ok(String.valueOf(reject(ownOrder(me, params), params)));
		case "/merchantorder/collectclothesbymerchant":
		case "/merchantorder/collectclothesbymerchantnoresponse":
			return ok(String.valueOf(collect(ownOrder(me, params))));
		case "/wallet/getShopNearly7daysIncome":
			return ok(last7Days(wallet(me)));
		case "/wallet/getShopWalletMonth":
			return ok(halfMonths(wallet(me), params));
		case "/wallet/getPageWalletFlow":
			return ok(flows(wallet(me), params));
		}
		return new Answer(404, "接口不存在: " + path, null);
	}

	Answer checkCode(Map<String, String> params) {
		String mobile = mobileParam(params);
		useCode(mobile, params.get("code"));
		if (merchants.containsKey(mobile))
			return new Answer(300, "该手机号已注册，请直接登录", null);
		verified.add(mobile);
		return ok("");
	}

	Answer login(Map<String, String> params) {
		String mobile = mobileParam(params);
		if (!merchants.containsKey(mobile))
			throw new Refused(400, "该手机号未注册");
		useCode(mobile, params.get("code"));
		return ok(loginData(mobile));
	}

	Answer registerNew(Map<String, String> params, Map<String, Upload> files) {
		String mobile = mobileParam(params);
		if (merchants.containsKey(mobile))
			throw new Refused(300, "该手机号已注册");
		if (!verified.contains(mobile))
			throw new Refused(400, "请先验证手机号");
		if (blank(params.get("passWord")))
			throw new Refused(400, "请设置密码");
		Merchant m = new Merchant();
		applyShop(m, params, files, ACCOUNT_KEYS);
		verified.remove(mobile);
		putMerchant(m);
		return ok(String.valueOf(m.id));
	}

	Answer registerAgain(Merchant me, Map<String, String> params, Map<String, Upload> files) {
		if (me.authStatus == 3)
			throw new Refused(400, "店铺已通过审核，无需重新认证");
		applyShop(JSON.convertValue(me, Merchant.class), params, files, List.of()); // checks all before any change
		applyShop(me, params, files, List.of());
		me.authStatus = 2;
		me.authDescription = "";
		return ok(String.valueOf(me.id));
	}

	/** Checks the shop params and files, then stores them in m (all files replaced). */
	void applyShop(Merchant m, Map<String, String> params, Map<String, Upload> files, List<String> extraKeys) {
		if (blank(params.get("shopName")))
			throw new Refused(400, "请填写店铺名称");
		String authType = params.getOrDefault("authType", "");
		List<String> needed = "1".equals(authType) ? List.of("licenseImg")
				: "2".equals(authType) ? List.of("licenseImg", "idPositiveImg", "idCounterImg") : null;
		if (needed == null)
			throw new Refused(400, "认证类型错误");
		for (String part : needed)
			if (!files.containsKey(part) || files.get(part).bytes.length == 0)
				throw new Refused(400, "请上传认证照片 (" + part + ")");
		Map<String, String> values = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : params.entrySet())
			if (SHOP_KEYS.contains(e.getKey()) || extraKeys.contains(e.getKey()))
				values.put(e.getKey(), e.getValue());
		try {
			JSON.updateValue(m, values);
		} catch (IOException | IllegalArgumentException e) {
			throw new Refused(400, "参数错误");
		}
		m.params = new LinkedHashMap<>(params);
		m.files = new LinkedHashMap<>(files);
	}

	Answer modifyShopState(Merchant me, Map<String, String> params) {
		int state = Integer.parseInt(params.getOrDefault("state", ""));
		if (state != 5 && state != 6)
			throw new Refused(400, "店铺状态错误");
		if (me.shopState == 2)
			throw new Refused(400, "该店铺已被关闭，请联系平台！");
		if (me.authStatus != 3)
			throw new Refused(400, "店铺尚未通过审核");
		me.shopState = state;
		return ok(String.valueOf(state));
	}

	Answer pushMessages(Merchant me, Map<String, String> params) {
		List<Message> list = "2".equals(params.getOrDefault("messageType", "2")) ? messagesOf(me.mobile)
				: new ArrayList<>();
		ArrayNode rows = JSON.createArrayNode();
		int page = intParam(params, "page", 1), size = intParam(params, "rows", 100);
		for (Message msg : slice(list, page, size)) {
			msg.read = true;
			rows.addObject().put("id", msg.id).put("content", msg.content).put("time", msg.time);
		}
		ObjectNode d = JSON.createObjectNode();
		d.set("data", rows);
		return ok(d);
	}

	// ---------------------------------------------------------------- orders

	long accept(Order o) {
		if ((o.category != 1 && o.category != 2) || o.status != 11)
			throw new Refused(400, "订单 " + o.id + " 当前不能接单");
		o.status = 12;
		o.collectedByMerchant = 0;
		// Accepted from "new" it goes to "collecting"; a not-responded one stays in its list, now to collect.
		move(o, o.category == 1 ? 3 : 2, "订单 " + o.id + " 已接单，请及时上门收衣");
		return o.id;
	}

	Answer acceptAll(Merchant me, Map<String, String> params) {
		List<String> failed = new ArrayList<>();
		int done = 0;
		for (String piece : params.getOrDefault("orderIdList", "").split(",")) {
			if (piece.trim().isEmpty())
				continue;
			try {
				Order o = orders.get(Long.parseLong(piece.trim()));
				if (o == null || !o.merchantMobile.equals(me.mobile))
					throw new Refused(400, "订单 " + piece.trim() + " 不存在");
				accept(o);
				done++;
			} catch (Refused | NumberFormatException e) {
				failed.add(e instanceof Refused ? e.getMessage() : "订单号 " + piece + " 错误");
			}
		}
		if (done == 0 && failed.isEmpty())
			throw new Refused(400, "请选择要接的订单");
		if (!failed.isEmpty())
			throw new Refused(400, "已接 " + done + " 单；" + String.join("；", failed));
		return ok(String.valueOf(done));
	}

	long reject(Order o, Map<String, String> params) {
		String reason = params.containsKey("servingRemark") ? params.get("servingRemark") : params.get("reason");
		if (reason == null || reason.replaceAll("[.。\\s]+$", "").trim().isEmpty())
			throw new Refused(400, "请填写拒绝理由");
		if (o.collectedByMerchant == 1 && o.category <= 3)
			throw new Refused(400, "已收衣,不能拒绝");
		if (o.category > 3)
			throw new Refused(400, "订单 " + o.id + " 当前不能拒绝");
		o.servingRemark = reason;
		move(o, 6, "订单 " + o.id + " 已拒绝：" + reason);
		return o.id;
	}

	long collect(Order o) {
		if (o.collectedByMerchant == 1 && o.category <= 3)
			throw new Refused(400, "订单 " + o.id + " 已确认收衣");
		if ((o.category != 2 && o.category != 3) || o.status != 12)
			throw new Refused(400, "订单 " + o.id + " 当前不能收衣");
		o.collectedByMerchant = 1;
		move(o, o.category, "订单 " + o.id + " 已收衣，等待客户确认");
		return o.id;
	}

	void move(Order o, int category, String event) {
		o.category = category;
		o.seq = ++seq;
		addMessage(o.merchantMobile, event);
	}

	Order ownOrder(Merchant me, Map<String, String> params) {
		Order o = orders.get(Long.parseLong(params.getOrDefault("orderId", "")));
		if (o == null || !o.merchantMobile.equals(me.mobile))
			throw new Refused(400, "订单不存在");
		return o;
	}

	/** One list, newest first: completed ones by receiptTime, the others by their last move. */
	List<Order> list(String mobile, int category) {
		List<Order> list = new ArrayList<>();
		for (Order o : orders.values())
			if (o.merchantMobile.equals(mobile) && o.category == category)
				list.add(o);
		list.sort(category == 5
				? Comparator.comparing((Order o) -> o.receiptTime).thenComparingLong(o -> o.seq).reversed()
				: Comparator.comparingLong((Order o) -> o.seq).reversed());
		return list;
	}

	ObjectNode dto(Order o) {
		ObjectNode d = JSON.createObjectNode();
		d.put("id", o.id).put("status", o.status).put("collectedByMerchant", o.collectedByMerchant).put("tag", false);
		d.put("customerName", o.customerName).put("customerTelephone", o.customerTelephone);
		d.put("customerAddress", o.customerAddress).put("appointTime", o.appointTime).put("orderTime", o.orderTime);
		d.put("receiptTime", o.receiptTime).put("remark", o.remark).put("servingRemark", o.servingRemark);
		d.put("content", o.content).put("attitude", o.attitude).put("shopName", o.shopName);
		d.putObject("orderPayDto").put("totalPrice", o.totalPrice).put("payment", o.payment)
				.put("couponPrice", o.couponPrice).put("creditsPrice", o.creditsPrice).put("payPrice", o.payPrice);
		ArrayNode goods = d.putArray("orderDetailList");
		for (Good g : o.goods)
			goods.addObject().put("productName", g.productName).put("count", g.count).put("specName", g.specName)
					.put("specPrice", g.specPrice).put("imageUrl", baseUrl + "/img/" + g.image + ".png");
		return d;
	}

	// ---------------------------------------------------------------- wallet

	/** The income rows: one per completed order, newest first. */
	List<Order> wallet(Merchant me) {
		if (me.merchatRole == 2)
			throw new Refused(403, "权限不足");
		return list(me.mobile, 5);
	}

	static LocalDate day(Order o) {
		return LocalDate.parse(o.receiptTime.substring(0, 10));
	}

	/** The wallet's "today"; null means the real date (tests may fix it). */
	public LocalDate today;

	LocalDate today() {
		return today != null ? today : LocalDate.now();
	}

	ArrayNode last7Days(List<Order> done) {
		ArrayNode days = JSON.createArrayNode();
		LocalDate today = today();
		for (int i = 6; i >= 0; i--) {
			LocalDate d = today.minusDays(i);
			double cash = 0;
			for (Order o : done)
				cash += day(o).equals(d) ? o.payPrice : 0;
			days.addObject().put("dealDate", d.format(DateTimeFormatter.ofPattern("MM-dd"))).put("cash", round(cash));
		}
		return days;
	}

	ArrayNode halfMonths(List<Order> done, Map<String, String> params) {
		YearMonth from, to;
		try {
			from = YearMonth.parse(params.getOrDefault("startDate", ""), MONTH);
			to = YearMonth.parse(params.getOrDefault("endDate", ""), MONTH);
		} catch (RuntimeException e) {
			throw new Refused(400, "日期格式错误");
		}
		if (from.isAfter(to))
			throw new Refused(400, "开始月份不能晚于结束月份");
		if (from.plusMonths(36).isBefore(to))
			throw new Refused(400, "查询范围不能超过三年");
		ArrayNode halves = JSON.createArrayNode();
		for (YearMonth m = from; !m.isAfter(to); m = m.plusMonths(1)) {
			LocalDate[][] bounds = { { m.atDay(1), m.atDay(15) }, { m.atDay(16), m.atEndOfMonth() } };
			for (int h = 0; h < 2 && !bounds[h][0].isAfter(today()); h++) {
				double income = 0;
				int count = 0;
				for (Order o : done)
					if (!day(o).isBefore(bounds[h][0]) && !day(o).isAfter(bounds[h][1])) {
						income += o.payPrice;
						count++;
					}
				halves.addObject().put("month", m.getYear() + "年" + m.getMonthValue() + "月")
						.put("half", h == 0 ? "上半月" : "下半月").put("totalIncome", round(income))
						.put("orders", count).put("startDate", bounds[h][0].toString())
						.put("endDate", bounds[h][1].toString());
			}
		}
		return halves;
	}

	ObjectNode flows(List<Order> done, Map<String, String> params) {
		LocalDate from, to;
		try {
			from = LocalDate.parse(params.getOrDefault("startDate", "").trim().substring(0, 10));
			to = LocalDate.parse(params.getOrDefault("endDate", "").trim().substring(0, 10));
		} catch (RuntimeException e) {
			throw new Refused(400, "日期格式错误");
		}
		List<Order> in = new ArrayList<>();
		for (Order o : done)
			if (!day(o).isBefore(from) && !day(o).isAfter(to))
				in.add(o);
		ArrayNode rows = JSON.createArrayNode();
		for (Order o : page(in, params))
			rows.addObject().put("orderId", o.id).put("cash", o.payPrice).put("dealDate", o.receiptTime);
		ObjectNode d = JSON.createObjectNode();
		d.put("totalRows", in.size());
		d.set("data", rows);
		return d;
	}

	// ---------------------------------------------------------------- helpers

	static Answer ok(Object data) {
		return new Answer(200, "成功", data);
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String scopeNames(String codes) {
		List<String> names = new ArrayList<>();
		for (String c : codes == null ? new String[0] : codes.split(","))
			if (c.trim().matches("[1-5]"))
				names.add(SCOPES[Integer.parseInt(c.trim())]);
		return String.join(",", names);
	}

	static int intParam(Map<String, String> params, String key, int dflt) {
		String v = params.get(key);
		return blank(v) ? dflt : Integer.parseInt(v.trim());
	}

	static <T> List<T> page(List<T> list, Map<String, String> params) {
		return slice(list, intParam(params, "currentPage", 1), intParam(params, "pageSize", 15));
	}

	static <T> List<T> slice(List<T> list, int page, int size) {
		if (page < 1 || size < 1)
			throw new Refused(400, "分页参数错误");
		long from = (long) (page - 1) * size;
		return from >= list.size() ? new ArrayList<>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
	}

	static String mobileParam(Map<String, String> params) {
		String mobile = params.getOrDefault("mobile", "").trim();
		if (!mobile.matches("1\\d{10}"))
			throw new Refused(400, "请输入正确的手机号");
		return mobile;
	}

	void useCode(String mobile, String code) {
		Code c = codes.get(mobile);
		if (c == null || code == null || !c.code().equals(code.trim())
				|| System.currentTimeMillis() - c.issuedAt() > CODE_TTL_MS)
			throw new Refused(400, "验证码错误或已过期");
		codes.remove(mobile);
	}

	Merchant need(String mobile) {
		Merchant m = merchants.get(mobile);
		if (m == null)
			throw new IllegalArgumentException("no merchant " + mobile);
		return m;
	}

	Merchant putMerchant(Merchant m) {
		m.id = merchants.size() + 1;
		merchants.put(m.mobile, m);
		return m;
	}

	void addMessage(String mobile, String content) {
		Message msg = new Message();
		msg.id = messages.size() + 1;
		msg.mobile = mobile;
		msg.content = content;
		msg.time = LocalDateTime.now().format(TIME);
		messages.add(msg);
	}

	List<Message> messagesOf(String mobile) {
		List<Message> list = new ArrayList<>();
		for (int i = messages.size() - 1; i >= 0; i--)
			if (messages.get(i).mobile.equals(mobile))
				list.add(messages.get(i));
		return list;
	}

	byte[] readSeed() throws IOException {
		if (seedFile != null)
			return Files.readAllBytes(new File(seedFile).toPath());
		for (String name : new String[] { "/stubs/backend/seed.json", "/seed.json" })
			try (InputStream in = Backend.class.getResourceAsStream(name)) {
				byte[] bytes = in == null ? null : in.readAllBytes();
				if (bytes != null && new String(bytes, "UTF-8").contains("\"merchants\""))
					return bytes;
			}
		return Files.readAllBytes(new File("stubs/backend/seed.json").toPath());
	}

	/**
	 * Seed: merchants as Merchant fields; orders as Order fields plus times relative to now:
	 * placedHoursAgo (orderTime), appointInHours (appointTime), doneDaysAgo (receiptTime of a completed one).
	 */
	void loadSeed(JsonNode seed) {
		for (JsonNode m : seed.path("merchants"))
			putMerchant(JSON.convertValue(m, Merchant.class));
		LocalDateTime now = LocalDateTime.now().withNano(0);
		for (JsonNode n : seed.path("orders")) {
			Order o = JSON.convertValue(n, Order.class);
			o.orderTime = now.minusHours(n.path("placedHoursAgo").asLong(1)).format(TIME);
			o.appointTime = now.plusHours(n.path("appointInHours").asLong(2)).withMinute(0).format(MINUTE);
			long doneDaysAgo = n.path("doneDaysAgo").asLong(-1);
			if (doneDaysAgo >= 0) // today's: now; earlier days: in the afternoon
				o.receiptTime = (doneDaysAgo == 0 ? now : now.minusDays(doneDaysAgo).withHour(15).withMinute(20)
						.withSecond(0)).format(TIME);
			addOrder(o);
		}
	}
}
