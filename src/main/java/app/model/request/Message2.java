/*
 * Builds a message from a sender, subject, body, confirmation flag, recipients and attachment
 * URLs. Both constructors set the same fields; one takes a recipient list, and the other wraps a
 * single worker in a new one-element list. The attachment URLs are turned into a JSON array string
 * during construction and only that string is kept, not the list.
 */
package app.model.request;

import app.model.Worker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Message2 extends ApiRequestBase {
	private String body;
	private String subject;
	private boolean isExpectingConfirmations;
	private String senderUserName;
	/**
	 * Holds JSON text, not a list, and stays null if building it throws.
	 */
	private String attachments;
	/**
	 * The list-taking constructor stores the caller's own list, so later changes the caller makes
	 * to it show up here.
	 */
	private List<Worker> to;

	public Message2(String from, String subject, String body, boolean isExpectingConfirmations, List<Worker> to, List<String> attachmentUrls) {
		this.senderUserName = from;
		this.subject = subject;
		this.body = body;
		this.isExpectingConfirmations = isExpectingConfirmations;
		this.to = to;

		// If building the string fails, the error is logged and construction goes on with
		// attachments left null.
		try {
			this.attachments = buildAttachmentStringFromUrls(attachmentUrls);
		} catch (UnsupportedEncodingException e) {
			Timber.e("Failed to URL encode string for attachments : %s", attachmentUrls.toString());
		}
	}
	public Message2(String from, String subject, String body, boolean isExpectingConfirmations, Worker singleRecipient, List<String> attachmentUrls) {
		this.senderUserName = from;
		this.subject = subject;
		this.body = body;
		this.isExpectingConfirmations = isExpectingConfirmations;
		List<Worker> to = new ArrayList<Worker>();
		to.add(singleRecipient);
		this.to = to;

		try {
			this.attachments = buildAttachmentStringFromUrls(attachmentUrls);
		} catch (UnsupportedEncodingException e) {
			Timber.e("Failed to URL encode string for attachments : %s", attachmentUrls.toString());
		}
	}

	/**
	 * Each URL becomes a one-key map under "url", so ["a","b"] gives [{"url":"a"},{"url":"b"}]; an
	 * empty list gives [], and a null list throws NullPointerException in the loop.
	 */
	private String buildAttachmentStringFromUrls(List<String> attachmentUrls) throws UnsupportedEncodingException {
		List<Map<String, String>> list = new ArrayList<>();
		for (String url: attachmentUrls) {
			Map<String, String> map = new HashMap<>();
			map.put("url", url);
			list.add(map);
		}

		Gson gson = new GsonBuilder().create();
		String gsonString = gson.toJson(list);

		return gsonString;
	}

	public String getAttachments() {
		return attachments;
	}
	public String getBody() {
		return body;
	}
	public String getSenderUserName() {
		return senderUserName;
	}
	public String getSubject() {
		return subject;
	}

	public List<Worker> getTo() {
		return to;
	}

	public boolean isExpectingConfirmations() {
		return isExpectingConfirmations;
	}
}
