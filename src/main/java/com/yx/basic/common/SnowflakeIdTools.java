/*
 * Generates 64-bit ids in the Snowflake layout: milliseconds since START_STMP in the high bits,
 * then a 5-bit data-center id, a 5-bit worker id and a 12-bit per-millisecond sequence. nextId is
 * synchronized and keeps the last timestamp and sequence between calls. Ids from one instance grow
 * with time as long as the clock does not step backwards.
 */
package com.yx.basic.common;

import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.base.callback.Releaser;
import com.yx.basic.utils.log.AppLog;

import java.security.SecureRandom;

public class SnowflakeIdTools implements Destroyable {
	//初始时间2016-11
	private final static long START_STMP = 1480166465631L;

	//序列号位数占用的位数
	private final static long SEQUENCE_BIT = 12;
	//机器id所占的位数
	private final static long MACHINE_BIT = 5;
	//数据标识id所占的位数
	private final static long DATACENTER_BIT = 5;

	// 每一部分的最大值
	private final static long MAX_DATA_CENTER_NUM = ~(-1L << DATACENTER_BIT);
	//-1的补码（二进制全1）左移5位然后取反
	private final static long MAX_MACHINE_NUM = ~(-1L << MACHINE_BIT);
	//-1的补码(二进制全1)左移12位然后取反
	private final static long MAX_SEQUENCE = ~(-1L << SEQUENCE_BIT);

	// 每一部分向左的位移
	private final static long MACHINE_LEFT = SEQUENCE_BIT;
	private final static long DATACENTER_LEFT = SEQUENCE_BIT + MACHINE_BIT;
	/**
	 * The shifts work out to 12 for the worker id, 17 for the data center and 22 for the
	 * timestamp.
	 */
	private final static long TIMESTMP_LEFT = DATACENTER_LEFT + DATACENTER_BIT;

	private long datacenterId;
	private long workerId;
	// 同一时间毫秒内的序列号
	private long sequence = 0L;
	// 最后一次使用的时间戳（毫秒）
	private long lastTimestamp = -1L;

	public SnowflakeIdTools() {
		// nextInt(31) yields 0 to 30, inside the 0 to 31 range that setWorkerIds accepts.
		this(new SecureRandom().nextInt(31), new SecureRandom().nextInt(31));
	}

	private void setWorkerIds(long dataCenterId, long machineId) {
		if (dataCenterId > MAX_DATA_CENTER_NUM || dataCenterId < 0) {
			throw new IllegalArgumentException("dataCenterId can't be greater than MAX_DATA_CENTER_NUM or less than 0");
		}
		if (machineId > MAX_MACHINE_NUM || machineId < 0) {
			throw new IllegalArgumentException("machineId can't be greater than MAX_MACHINE_NUM or less than 0");
		}
		this.datacenterId = dataCenterId;
		this.workerId = machineId;
	}

	public SnowflakeIdTools(long dataCenterId, long machineId) {
		setWorkerIds(dataCenterId, machineId);
	}

	@Override
	public void destroy() {
		Releaser.release(this);
	}

	/**
	 * 产生下一个ID
	 */
	public synchronized long nextId() {
		long currTimestamp = currentTime();
		if (currTimestamp < lastTimestamp) {
			// On a backward clock step the worker ids are re-randomized and, because lastTimestamp
			// becomes -1, the sequence restarts at 0; new ids then most likely carry different
			// data-center and worker bits from those issued before the step.
			lastTimestamp = -1L;

			setWorkerIds(new SecureRandom().nextInt(31), new SecureRandom().nextInt(31));

			AppLog.logWarn("SnowflakeIdTools", "Clock moved backwards.");
		}

		if (currTimestamp == lastTimestamp) {
			//相同毫秒内，序列号自增
			sequence = (sequence + 1) & MAX_SEQUENCE;
			//同一毫秒的序列数已经达到最大
			if (sequence == 0L) {
				// Example: at sequence 4095 the increment gives 4096 masked by 4095, which is 0,
				// so the call spins until the clock passes lastTimestamp.
				currTimestamp = waitNextMillis();
			}
		} else {
			//不同毫秒内，序列号置为0
			sequence = 0L;
		}

		lastTimestamp = currTimestamp;

		return (currTimestamp - START_STMP) << TIMESTMP_LEFT
				| datacenterId << DATACENTER_LEFT
				| workerId << MACHINE_LEFT
				| sequence;
	}

	/**
	 * 等到下一个毫秒
	 */
	private long waitNextMillis() {
		long mill = currentTime();
		while (mill <= lastTimestamp) {
			mill = currentTime();
		}
		return mill;
	}

	private long currentTime() {
		return System.currentTimeMillis();
	}

	public long xorWithNextId(long value) {
		return value ^ nextId();
	}
}
