/*
 * Dto describing one envelope and its receivers: the Envelope itself, the amount and receive
 * status as strings, a receiver count, and the EnvelopeOpener list. receiverCount is stored apart
 * from the list, and nothing here keeps it equal to the size of receivers.
 */
package com.welvibex.zq.dto;

import java.util.List;

public class EnvelopeDetail extends Dto {

	private static final long serialVersionUID = -2269301653819257844L;
	private String amount;

	private int receiverCount;
	
	private String receiveStatus;
	
	private Envelope envelope;
	
	private List<EnvelopeOpener> receivers;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public int getReceiverCount() {
		return receiverCount;
	}

	public void setReceiverCount(int receiverCount) {
		this.receiverCount = receiverCount;
	}

	public String getReceiveStatus() {
		return receiveStatus;
	}

	public void setReceiveStatus(String receiveStatus) {
		this.receiveStatus = receiveStatus;
	}

	public Envelope getEnvelope() {
		return envelope;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public List<EnvelopeOpener> getReceivers() {
		return receivers;
	}

	public void setReceivers(List<EnvelopeOpener> receivers) {
		this.receivers = receivers;
	}
}
