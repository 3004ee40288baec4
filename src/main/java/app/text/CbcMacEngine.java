/*
 * Computes a result over input given in chunks. It uses either a digest that first absorbs
 * keyBuffer (indices 10 to 16) or an object from Codecs.getKeyParamsFor (every other valid index).
 * setAlgorithm stores the index, and initCipher builds the matching object and sets state to 1 or
 * 0. Each process call feeds one chunk; a call with encrypt true feeds the last chunk, finishes
 * and returns the result, and the next call resets the object first. processOption reads and
 * changes settings, rebuilding through initCipher when one it depends on changes. Progress and
 * errors go to the optional listener.
 */
package app.text;
import nts.Codecs;

import java.io.IOException;
import java.io.InputStream;

public class CbcMacEngine extends BufferPool {
	public Factory3 decryptorStream;
	public Factory2 encryptorStream;
	/**
	 * Kept only when the constructor's listener argument is a ReportSink; while null, no progress
	 * or error reports are sent.
	 */
	public ReportSink progressListener = null;
	public InputStream inputStream = null;
	public ByteSink inBuffer = new ByteSink();
	public Buffer ivBuffer = new Buffer();
	/**
	 * Holds the result of the last finishing process call; cleared at the start of every process
	 * call.
	 */
	public ByteSink outBuffer = new ByteSink();
	/**
	 * Bytes the digest absorbs before any data, once per computation, when state moves from 1 to
	 * 2.
	 */
	public ByteSink keyBuffer = new ByteSink();
	/**
	 * Makes initCipher pick algoType 3, unless providerEnabled is set, which takes precedence.
	 */
	public boolean useAlternateMode = false;
	/**
	 * When false, closeStream drops inputStream without closing it.
	 */
	public boolean ownsStream = false;
	/**
	 * Selects the case in initCipher; 0 to 22 are handled, and any other value makes initCipher
	 * throw.
	 */
	public int algorithmIndex;
	/**
	 * Expected total input length; zero or less makes updateProgress report percent as -1.
	 */
	public long totalSize;
	/**
	 * Running count of bytes added through updateProgress.
	 */
	public long processedSize;
	/**
	 * 0: encryptorStream ready or absorbing; 1: digest ready, key not yet fed; 2: digest absorbing
	 * data; 3: digest finished; 4: encryptorStream finished. States 3 and 4 cause a reset on the
	 * next process call.
	 */
	public int state;
	public boolean flagA;
	public boolean flagB;
	/**
	 * Passed to setPaddingMode on each state-0 chunk for indices 17 to 20; processOption sets it
	 * without range checks.
	 */
	public int blockSize;

	/**
	 * A listener that is not a ReportSink is ignored. initCipher runs with index 2 before the
	 * buffers are cleared, so a failure there makes the constructor throw.
	 */
	public CbcMacEngine(Object listener, Object lock) {
		super(lock);

		if (listener instanceof ReportSink) {
			this.progressListener = (ReportSink) listener;
		}

		this.algorithmIndex = 2;
		this.initCipher();
		this.keyBuffer.clear();
		this.ivBuffer.clear();
		this.inBuffer.clear();
		this.outBuffer.clear();
		// inputStream is still null and ownsStream false here, so this only resets the reference.
		this.closeStream();
		this.totalSize = 0L;
		this.processedSize = 0L;
		this.state = 0;
		this.flagA = true;
		this.flagB = true;
		this.blockSize = 1;
	}

	public void initCipher() {
		this.encryptorStream = null;
		this.decryptorStream = null;
		int algoType;
		// providerEnabled is inherited and wins over useAlternateMode: providerEnabled gives 2
		// whatever useAlternateMode is, useAlternateMode alone gives 3, neither gives 1.
		if (providerEnabled) {
			algoType = 2;
		} else if (useAlternateMode) {
			algoType = 3;
		} else {
			algoType = 1;
		}

		try {
			// Indices 10 to 16 use Codecs.getDigest, ignore algoType and set state 1 so process
			// feeds keyBuffer first; the other handled indices use getKeyParamsFor with algoType
			// and set state 0. Rebuilding discards any computation in progress.
			switch (this.algorithmIndex) {
				case 0:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(124, 4, 112), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 1:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(128, 6, 50), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 2:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(134, 6, 115), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 3:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(140, 6, 14), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 4:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(146, 6, 55), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 5:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(172, 3, 83), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 6:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(175, 3, 2), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 7:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(178, 3, 78), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 8:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(181, 9, 33), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 9:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(190, 7, 58), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 10:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(197, 7, 15));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 11:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(217, 8, 60));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 12:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(255, 10, 84));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 13:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(225, 10, 33));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 14:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(235, 10, 36));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 15:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(245, 10, 3));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 16:
					this.decryptorStream = Codecs.getDigest(StringDecoder.decodeFourth(204, 13, 13));
					this.decryptorStream.reset();
					this.state = 1;
					break;
				case 17:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(265, 8, 3), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 18:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(273, 8, 41), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 19:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(281, 8, 91), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 20:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(289, 8, 14), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 21:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(152, 10, 60), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				case 22:
					this.encryptorStream = Codecs.getKeyParamsFor(StringDecoder.decodeFourth(162, 10, 15), algoType);
					this.encryptorStream.reset();
					this.state = 0;
					break;
				// For an unknown index, state is still reset, and both objects stay null because
				// they were cleared above.
				default:
					this.state = 0;
					throw new CodecException(101, StringDecoder.decodeFourth(297, 21, 38));
			}
		} catch (CodecException2 e) {
			if (this.encryptorStream == null && this.decryptorStream == null) {
				throw new CodecException(101, StringDecoder.decodeFourth(338, 21, 11));
			} else {
				throw new CodecException(101, StringDecoder.decodeFourth(318, 20, 115));
			}
		}
	}

	/**
	 * Closes only a stream this object owns. The finally block clears the reference in every case,
	 * so a second call does nothing and a close failure, reported as code 304, still drops the
	 * stream.
	 */
	public final void closeStream() {
		try {
			if (this.ownsStream && this.inputStream != null) {
				this.inputStream.close();
			}
		} catch (IOException e) {
			throw new CodecException(304, StringDecoder.decodeFourth(390, 19, 19));
		} finally {
			this.inputStream = null;
		}

	}

	/**
	 * encrypt true marks the final chunk: it finishes, stores the result in outBuffer and returns
	 * it, while false only absorbs the chunk and returns outBuffer as just cleared. Example with
	 * index 10: process(a,false) feeds keyBuffer then a (state 1 to 2); process(b,true) finishes
	 * with b and returns the result (state 3); process(c,false) resets, feeds keyBuffer again and
	 * starts over.
	 */
	public byte[] process(byte[] input, boolean encrypt) {
		int len = input.length;
		this.outBuffer.clear();

		try {
			// A finished object is reset lazily here, so each result is read once and the next
			// call starts a fresh computation.
			if (this.state == 4) {
				this.encryptorStream.reset();
				this.state = 0;
			} else if (this.state == 3) {
				this.decryptorStream.reset();
				this.state = 1;
			}
		} catch (CodecException2 e) {
			throw new CodecException(e);
		}

		// The key is absorbed once per digest computation because state moves to 2 right after.
		if (this.state == 1) {
			try {
				Codecs.updateDigest(this.decryptorStream, this.keyBuffer.toBytes());
			} catch (CodecException2 e) {
				throw new CodecException(e);
			}

			this.state = 2;
		} else if (this.state == 0 && this.algorithmIndex <= 20 && this.algorithmIndex >= 17) {
			((KeccakDigest) this.encryptorStream).setPaddingMode(this.blockSize);
		}

		if (!encrypt) {
			try {
				if (this.state == 2) {
					this.decryptorStream.update(input, 0, len);
				} else {
					this.encryptorStream.update(input, 0, len);
				}
			} catch (Exception e) {
				throw new CodecException(0, CodecException.messageOf(e));
			}
		} else {
			try {
				if (this.state == 2) {
					this.decryptorStream.finish(input, 0, len);
					this.outBuffer.setBytes(Codecs.getKeyBytes(this.decryptorStream));
					this.state = 3;
				} else {
					this.encryptorStream.finish(input, 0, len);
					this.outBuffer.setBytes(Codecs.getKeyBytes(this.encryptorStream));
					this.state = 4;
				}
			} catch (Exception e) {
				throw new CodecException(0, CodecException.messageOf(e));
			}
		}

		return this.outBuffer.toBytes();
	}

	/**
	 * Stores the index before initCipher checks it, so an unhandled value stays in algorithmIndex
	 * after the exception.
	 */
	public void setAlgorithm(int i) {
		this.algorithmIndex = i;
		this.initCipher();
	}

	/**
	 * Reports Codecs.getLength of the active object: the digest in states 1 to 3, encryptorStream
	 * in states 0 and 4.
	 */
	public int getCurrentIv() {
		return this.state != 0 && this.state != 4 ? Codecs.getLength(this.decryptorStream) : Codecs.getLength(this.encryptorStream);
	}

	@Override
	public String processOption(CommandRequest option) throws CodecException {
		if (option.matchesKey(StringDecoder.decodeFourth(31, 8, 63)) && option.noValue) {
			return MessageBuilder.newBuilder("").append(this.getCurrentIv()).toString();
		} else if (option.matchesKey(StringDecoder.decodeFourth(39, 11, 19))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.blockSize).toString();
			} else {
				this.blockSize = option.asInt();
				return "";
			}
		} else if (option.matchesKey(StringDecoder.decodeFourth(50, 31, 50))) {
			if (option.noValue) {
				return MessageBuilder.newBuilder("").append(this.flagB).toString();
			} else {
				this.flagB = option.asBoolean();
				return "";
			}
		} else if (option.matchesKey(StringDecoder.decodeFourth(81, 19, 67))) {
			if (option.noValue) {
				return super.processOption(option);
			} else {
				// super.processOption runs only when the value differs, and initCipher then
				// rebuilds because algoType depends on providerEnabled; the rebuild drops any
				// unfinished computation.
				if (providerEnabled != option.asBoolean()) {
					super.processOption(option);
					this.initCipher();
				}

				return "";
			}
		} else if (option.matchesKey(StringDecoder.decodeFourth(100, 15, 51))) {
			if (option.noValue) {
				return useAlternateMode ? StringDecoder.decodeFourth(115, 4, 29) : StringDecoder.decodeFourth(119, 5, 61);
			} else {
				boolean m = option.asBoolean();
				// Rebuilds only on a real change, so writing the same value again keeps an
				// unfinished computation.
				if (m != useAlternateMode) {
					useAlternateMode = m;
					this.initCipher();
				}

				return "";
			}
		} else {
			return super.processOption(option);
		}
	}

	/**
	 * Ignores zero and negative increments. percent is processedSize*100/totalSize, capped at 100,
	 * and -1 when totalSize is not positive. Example: totalSize 200, processedSize 150 and inc 100
	 * give 250*100/200 = 125, reported as 100.
	 */
	public void updateProgress(long inc) {
		if (inc > 0L) {
			this.processedSize += inc;
			int percent = -1;
			if (this.totalSize > 0L) {
				percent = (int) (this.processedSize * 100L / this.totalSize);
				if (percent > 100) {
					percent = 100;
				}
			}

			if (this.progressListener != null) {
				this.progressListener.reportProgress(this.processedSize, percent);
			}

		}
	}

	@Override
	public void onError(int errorCode, String errorMsg) {
		if (this.progressListener != null) {
			this.progressListener.report(errorCode, errorMsg);
		}

	}

	// Path of a file to read the input from; empty means the input buffer is used.
	public TextBuffer fileSource = new TextBuffer();
}
