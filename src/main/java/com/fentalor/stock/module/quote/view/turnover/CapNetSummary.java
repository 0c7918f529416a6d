/*
 * Pairs a list of rank items with a total supplied by the caller; CapNetRankItem is a mutable
 * holder of a name, a rank and a value.
 */
package com.fentalor.stock.module.quote.view.turnover;

import java.util.List;

public class CapNetSummary {
	private List<CapNetRankItem> items;
	private double total = 0;

	public CapNetSummary(List<CapNetRankItem> items, double total) {
		this.items = items;
		this.total = total;
	}

	public double getTotal() {
		return total;
	}

	public List<CapNetRankItem> getItems() {
		return items;
	}

	public static class CapNetRankItem implements Comparable<CapNetRankItem> {
		private String name;
		private int rank;
		private double value;

		public double getValue() {
			return value;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public int getRank() {
			return rank;
		}

		public void setValue(double value) {
			this.value = value;
		}

		/**
		 * Orders by value ascending through Double.compare, so sorting puts the smallest value
		 * first and NaN last.
		 */
		@Override public int compareTo(CapNetRankItem o) {
			return Double.compare(getValue(), o.getValue());
		}
	}
}
