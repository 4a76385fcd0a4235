/*
 * Runs every speech request on one worker thread: a caller posts a dispatch code, a target
 * JChantTTS or JChantSR object and, for most codes, an argument array, and the worker calls the
 * matching method on that target. Init loads the native library and creates the shared instance,
 * and the first post starts the worker. The worker then loops while any object is registered,
 * pumping the first registered object's messages on each pass. Requests sit on stacks that are
 * pushed and popped together, so the newest queued request is served first. The worker holds this
 * object's monitor except during its pause, and that pause is the only time a post can push.
 */
package com.tellavik;

import java.util.Stack;
import java.util.Vector;

/**
 * Implements Runnable so the shared instance is itself the worker's target: run() is the loop, and
 * the post methods feed it.
 */
public class JChantThread implements Runnable
{
	// class methods

	public static void Init(boolean serverVersion)
    {
		// The library load and the new shared instance happen only until run() clears
		// bInitialized; calls in between reuse oJChantThread. No thread is started here, because
		// the first post starts it.
		if (!bInitialized)
		{
            // serverVersion chooses which of the two native libraries is loaded;
            // System.loadLibrary throws UnsatisfiedLinkError if the chosen one cannot be found.
            if (serverVersion)
                System.loadLibrary("djspeechkit");
            else
                System.loadLibrary("jspeechkit");

			oJChantThread = new JChantThread();

			bInitialized = true;
		}

		// Read again on every call, even when the block above is skipped, so JavaVersion is
		// refreshed each time; "1.2" is used only if the property is unset.
		String version = System.getProperty("java.version", "1.2");

		// Keeps at most the first three characters before any dash. For example, "1.8.0_202"
		// becomes "1.8" and then 1.8f, "11.0.2" becomes "11." and then 11.0f, and "9-ea" becomes
		// "9". A version shorter than three characters, such as "9", is kept whole.
		version = version.split("-")[0];
		version = version.substring(0, Math.min(3, version.length()));

		// A prefix that does not parse as a number throws NumberFormatException out of Init, after
		// the library and shared instance have already been set up.
		JavaVersion = new Float(version);
	}

	// constants

	static public final int NoDispatchMessage = 0;

	/**
	 * Recognizer dispatch codes, 1000 to 1055, that run() switches on; each names the JChantSR
	 * method its case calls, except the last three, which call an event object passed in the
	 * argument array.
	 */
	static public final int ChantSRAddResource = 1000;
	static public final int ChantSRAnswerCall = 1001;
	static public final int ChantSRCorrectWords = 1002;
	static public final int ChantSRDefineResource = 1003;
	static public final int ChantSRDisableResource = 1004;
	static public final int ChantSRDisableRule = 1005;
	static public final int ChantSRDisconnectCall = 1006;
	static public final int ChantSREnableResource = 1007;
	static public final int ChantSREnableResourceExclusive = 1008;
	static public final int ChantSREnableRule = 1009;
	static public final int ChantSRExportResource = 1010;
	static public final int ChantSRGeneratePhonemes = 1011;
	static public final int ChantSRGetNumberProperty = 1012;
	static public final int ChantSRGetResourceCount = 1013;
	static public final int ChantSRGetResourceByteArrayProperty = 1014;
	static public final int ChantSRGetResourceLargeNumberProperty = 1015;
	static public final int ChantSRGetResourceNumberProperty = 1016;
	static public final int ChantSRGetResourceStringProperty = 1017;
	static public final int ChantSRGetStringProperty = 1018;
	static public final int ChantSRGetVocabType = 1019;
	static public final int ChantSRGrammarElementAddChild = 1020;
	static public final int ChantSRGrammarElementCreate = 1021;
	static public final int ChantSRGrammarElementDelete = 1022;
	static public final int ChantSRGrammarElementGetAttribute = 1023;
	static public final int ChantSRGrammarElementInsertBefore = 1024;
	static public final int ChantSRGrammarElementSave = 1025;
	static public final int ChantSRGrammarElementSetAttribute = 1026;
	static public final int ChantSRImportResource = 1027;
	static public final int ChantSRInvokeResource = 1028;
	static public final int ChantSRIsResourceEnabled = 1029;
	static public final int ChantSRIsSupported = 1030;
	static public final int ChantSRPauseRecording = 1031;
	static public final int ChantSRPlaybackWords = 1032;
	static public final int ChantSRRegisterCallback = 1033;
	static public final int ChantSRRemoveResource = 1034;
	static public final int ChantSRResumeRecording = 1035;
	static public final int ChantSRRetainResource = 1036;
	static public final int ChantSRSetCallbackFunction = 1037;
	static public final int ChantSRSetMicOn = 1038;
	static public final int ChantSRSetNumberProperty = 1039;
	static public final int ChantSRSetStringProperty = 1040;
	static public final int ChantSRShowDialog = 1041;
	/**
	 * The six StartRecording codes differ in what run() casts: the first argument is an Integer, a
	 * String or a byte[], and the fifth is an Integer or a String.
	 */
	static public final int ChantSRStartRecording1 = 1042;
	static public final int ChantSRStartRecording2 = 1043;
	static public final int ChantSRStartRecording3 = 1044;
	static public final int ChantSRStartRecording4 = 1045;
	static public final int ChantSRStartRecording5 = 1046;
	static public final int ChantSRStartRecording6 = 1047;
	static public final int ChantSRStopRecording = 1048;
	static public final int ChantSRUnregisterCallback = 1049;
	static public final int ChantSRDelete = 1050;
	static public final int ChantSRGetOwnerHandleFor = 1051;
	static public final int ChantSROSDispatchMessage = 1052;
	static public final int ChantSRHasEvent = 1053;
	static public final int ChantSRFireCommandTableEvent = 1054;
	static public final int ChantSRFireFocusControlEvent = 1055;

	/**
	 * Synthesizer codes, 2000 to 2036, matched in run() against oJChantTTS; 2036 calls a
	 * JChantTTSEvents object from the arguments. NoDispatchMessage, 0, matches no case, which is
	 * how an idle pass does nothing.
	 */
	static public final int ChantTTSAnswerCall = 2000;
	static public final int ChantTTSDefineResource = 2001;
	static public final int ChantTTSDisableResource = 2002;
	static public final int ChantTTSDisconnectCall = 2003;
	static public final int ChantTTSEnableResource = 2004;
	static public final int ChantTTSExportResource = 2005;
	static public final int ChantTTSGetNumberProperty = 2006;
	static public final int ChantTTSGetResourceCount = 2007;
	static public final int ChantTTSGetResourceByteArrayProperty = 2008;
	static public final int ChantTTSGetResourceLargeNumberProperty = 2009;
	static public final int ChantTTSGetResourceNumberProperty = 2010;
	static public final int ChantTTSGetResourceStringProperty = 2011;
	static public final int ChantTTSGetStringProperty = 2012;
	static public final int ChantTTSImportResource = 2013;
	static public final int ChantTTSInvokeResource = 2014;
	static public final int ChantTTSIsResourceEnabled = 2015;
	static public final int ChantTTSIsSupported = 2016;
	static public final int ChantTTSPausePlayback = 2017;
	static public final int ChantTTSRegisterCallback = 2018;
	static public final int ChantTTSRemoveResource = 2019;
	static public final int ChantTTSResumePlayback = 2020;
	static public final int ChantTTSRetainResource = 2021;
	static public final int ChantTTSSetCallbackFunction = 2022;
	static public final int ChantTTSSetMuteOn = 2023;
	static public final int ChantTTSSetNumberProperty = 2024;
	static public final int ChantTTSSetStringProperty = 2025;
	static public final int ChantTTSShowDialog = 2026;
	/**
	 * The four StartPlayback codes take a String or a byte[] first and an Integer or a String
	 * fifth, in the same pattern as StartRecording3 to 6.
	 */
	static public final int ChantTTSStartPlayback1 = 2027;
	static public final int ChantTTSStartPlayback2 = 2028;
	static public final int ChantTTSStartPlayback3 = 2029;
	static public final int ChantTTSStartPlayback4 = 2030;
	static public final int ChantTTSStopPlayback = 2031;
	static public final int ChantTTSUnregisterCallback = 2032;
	static public final int ChantTTSDelete = 2033;
	static public final int ChantTTSGetOwnerHandleFor = 2034;
	static public final int ChantTTSOSDispatchMessage = 2035;
	static public final int ChantTTSHasEvent = 2036;

	// class variables

	static public JChantThread oJChantThread = null;

	/**
	 * Set by Init, and cleared when run() drops oJChantThread, so that a later Init creates a new
	 * shared instance.
	 */
	static public boolean bInitialized = false;

	/**
	 * Set from the java.version property by every Init call and null until the first one, for
	 * example 1.8f for "1.8.0_202".
	 */
	static public Float JavaVersion = null;
	static public Float JavaVersion14 = new Float(1.4);

	// instance variables

	private JChantTTS oJChantTTS;
	/**
	 * oJChantTTS and oJChantSR hold whatever run() last assigned, first from the pumped caller and
	 * then from the request on top; each case calls the one of these two that matches its code.
	 */
	private JChantSR oJChantSR;

	private volatile int shouldDispatch = NoDispatchMessage;

	/**
	 * Null until the first post and set back to null when run() returns, so the next post starts a
	 * new thread. It is volatile because postJChantThread() reads it without the monitor.
	 */
	private volatile Thread TChantThread = null;

	/**
	 * Dispatch codes of queued requests. The constructor leaves NoDispatchMessage at the bottom,
	 * so the worker can always peek and an empty queue reads as code 0.
	 */
	private volatile Stack methods = new Stack();
	/**
	 * One Boolean per entry in methods, kept in step with it: true for the constructor's bottom
	 * entry and false for each posted request.
	 */
	private volatile Stack JChantThreadStates;

	/**
	 * Objects added by register(). run() pumps only the first of them and stops at the top of a
	 * pass once none remain.
	 */
	private volatile Vector callers;
	/**
	 * The target of each queued request, in step with methods but with no bottom entry, so it is
	 * empty whenever no request is queued.
	 */
	private volatile Stack currentCallers;
	/**
	 * Argument arrays, present only for requests posted with arguments. Every stack is LIFO and
	 * popped in step, so when the request on top has arguments, the top array is its own.
	 */
	private volatile Stack callerArgs;

	/**
	 * True from the moment a blocking post queues its request until the worker has run and popped
	 * it; the posting thread waits on this flag.
	 */
	private volatile boolean callerThreadSuspended;

	/**
	 * Set by a blocking post from before its push until it returns. callerThreadSuspended is
	 * shared, so a second blocking post waits for this to clear before it queues its request.
	 */
	private boolean callerThreadBusy;

	// instance methods

	public JChantThread()
	{
		// Bottom entries of methods and JChantThreadStates. Nothing pops them, since
		// NoDispatchMessage matches no case in run() or in its catch.
		pushMethod(NoDispatchMessage);

		// Created before the pushThread call below, which would otherwise throw
		// NullPointerException; methods needs no such step because its field initializer runs
		// before this body.
		JChantThreadStates = new Stack();

		pushThread(true);				// boolean means thread has state

		callerThreadSuspended = false;

		callers = new Vector();
		currentCallers = new Stack();
		callerArgs = new Stack();

		shouldDispatch = NoDispatchMessage;
	}

	private void popCallerArgs()
	{
		callerArgs.pop();
	}

	/**
	 * Pops the three stacks that every request pushes, and leaves callerArgs alone;
	 * postCallerThread uses it for argument-free requests, which never pushed to callerArgs.
	 */
	public void popFunction()
	{
		popMethod();
		popThread();
		popCaller();
	}

	/**
	 * For requests that carried an argument array: it pops that array with the other three, so all
	 * four stacks stay aligned.
	 */
	public void popFunctionWithArgs()
	{
		popMethod();
		popThread();
		popCaller();

		popCallerArgs();
	}

	private void popMethod()
	{
		methods.pop();
	}

	private void popThread()
	{
		JChantThreadStates.pop();
	}

	private void popCaller()
	{
		currentCallers.pop();
	}

	/**
	 * Runs on the worker after an argument-free request: pops the request, then releases the
	 * blocking caller. The worker still holds the monitor, so the caller resumes only once the
	 * worker next pauses in wait(250) or returns.
	 */
	private void postCallerThread()
	{
		// Popped before the flag clears, so the caller's request is already off the stacks when
		// the caller resumes.
		popFunction();

		callerThreadSuspended = false;

		// notifyAll must be called while holding this monitor. It wakes the released caller and
		// the blocking posts waiting for their turn; each re-checks its own flag in its loop.
		synchronized (this)
		{
			notifyAll();
		}
	}

	/**
	 * The same release for requests that carried arguments; the argument-free form here would
	 * leave callerArgs one entry out of step with the other stacks.
	 */
	private void postCallerThreadWithArgs()
	{
		popFunctionWithArgs();

		callerThreadSuspended = false;

		synchronized (this)
		{
			notifyAll();
		}
	}

	/**
	 * Makes a blocking post wait until no other blocking request is outstanding, then marks its
	 * own. An interrupt does not end the wait; it is passed on to the caller.
	 */
	private void waitForCallerThread()
	{
		// Called with the monitor held by a synchronized post; wait() gives the monitor up, so the
		// worker and the post that is finishing can run.
		boolean interrupted = false;

		// A loop rather than a single check, because notifyAll wakes every waiting post and only
		// the first to get the monitor back finds the flag clear.
		while (callerThreadBusy)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				interrupted = true;
			}
		}

		// Set while the monitor is held, so two posts cannot both see false and both take the
		// turn.
		callerThreadBusy = true;

		// wait() cleared the interrupt status when it threw; setting it again lets the caller see
		// the interrupt after the post returns.
		if (interrupted)
			Thread.currentThread().interrupt();
	}

	/**
	 * Wakes one thread waiting on the monitor, which ends the worker's 250 ms pause early if the
	 * worker is the one chosen. Nothing happens before the first post has created the worker.
	 */
	public void postJChantThread()
	{
		if (TChantThread != null)
		{
			// Taking the monitor blocks while the worker is mid-pass, so the notify can only land
			// while the worker, or a post, is waiting.
			synchronized (this)
			{
				notify();
			}
		}
	}

	/**
	 * Queues an argument-free request, starts the worker if needed, and blocks until the worker
	 * clears callerThreadSuspended. Posts hold this monitor while they push, so the worker never
	 * reads a request half pushed, and only one of them starts the worker.
	 */
	public synchronized void postJChantThread(int method, Object caller)
	{
		// Returns having taken the turn; no other blocking post can queue a request until
		// callerThreadBusy is cleared below.
		waitForCallerThread();

		// Raised before the push, so the flag is already true when the worker first sees the
		// request.
		callerThreadSuspended = true;

		// These three pushes match the three pops in postCallerThread: methods selects the case in
		// run(), and currentCallers selects the object it calls.
		pushMethod(method);
		pushThread(false);					// boolean means thread has NO state
		pushCaller(caller);

		// Posts are synchronized, so only one of them can be here at a time and only one worker is
		// created; the new thread blocks on the monitor until this post waits.
		if (TChantThread == null)
		{
			TChantThread = new Thread(this);

			TChantThread.start();
		}

		try
		{
			if (callerThreadSuspended == true)
			{
				synchronized (this)
				{
					// notify wakes one waiter. Usually that is the paused worker, but it can be
					// another post parked in waitForCallerThread, in which case the worker still
					// resumes when its 250 ms wait times out.
					notify();

					// Loops on the flag, so a wake from some other notifyAll, or a spurious
					// wakeup, sends the post back to waiting until postCallerThread clears the
					// flag.
					while (callerThreadSuspended)
					{
						wait();
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			// The request may still be queued; the caller learns of the interrupt.
			Thread.currentThread().interrupt();
		}

		// Reached with the monitor held again after the worker paused; notifyAll wakes the posts
		// waiting for their turn, and also wakes the worker if it is in its pause.
		callerThreadBusy = false;
		notifyAll();
	}

	/**
	 * Queues a request and returns without taking a turn in waitForCallerThread and without
	 * waiting for the request to run. The event cases in run() only pop and never clear
	 * callerThreadSuspended, so a request queued this way needs no release.
	 */
	public synchronized void postJChantThreadNoWait(int method, Object caller)
	{
		// Pushes onto the same stacks as a blocking post. If a blocking request is already queued,
		// this one lands above it and is served first.
		pushMethod(method);
		pushThread(false);					// boolean means thread has NO state
		pushCaller(caller);

		if (TChantThread == null)
		{
			TChantThread = new Thread(this);

			TChantThread.start();
		}

		// The nested lock is reentrant, since the method already holds the monitor; the notify
		// wakes one waiter, normally the paused worker.
		synchronized (this)
		{
			notify();
		}
	}

	/**
	 * The blocking post that also queues an argument array. run() reads the array by index and
	 * casts each element, so its layout has to match the case for method.
	 */
	public synchronized void postJChantThread(int method, Object caller, Object[] thisCallerArgs)
	{
		waitForCallerThread();

		callerThreadSuspended = true;

		pushMethod(method);
		pushThread(false);						// boolean means thread has NO state
		pushCaller(caller);
		// Pushed after the three common stacks, and popped with them by postCallerThreadWithArgs
		// once the call has run. A null array is accepted: the case skips its call but still pops
		// and releases.
		pushCallerArgs(thisCallerArgs);

		if (TChantThread == null)
		{
			TChantThread = new Thread(this);

			TChantThread.start();
		}

		try
		{
			if (callerThreadSuspended == true)
			{
				synchronized (this)
				{
					notify();

					while (callerThreadSuspended)
					{
						wait();
					}
				}
			}
		}
		catch (InterruptedException e)
		{
			// The request may still be queued; the caller learns of the interrupt.
			Thread.currentThread().interrupt();
		}

		callerThreadBusy = false;
		notifyAll();
	}

	/**
	 * The non-blocking form with arguments. The event cases in run() expect the listener or
	 * command table at index 0 and its two values at 1 and 2.
	 */
	public synchronized void postJChantThreadNoWait(int method, Object caller, Object[] thisCallerArgs)
	{
		pushMethod(method);
		pushThread(false);							// boolean means thread has NO state
		pushCaller(caller);
		pushCallerArgs(thisCallerArgs);

		if (TChantThread == null)
		{
			TChantThread = new Thread(this);

			TChantThread.start();
		}

		synchronized (this)
		{
			notify();
		}
	}

	private void pushCallerArgs(Object [] thisCallerArgs)
	{
		callerArgs.push(thisCallerArgs);
	}

	/**
	 * Boxed as an Integer because Stack holds objects; run() unboxes the top with intValue().
	 */
	private void pushMethod(int method)
	{
		methods.push(new Integer(method));
	}

	private void pushThread(boolean state)
	{
		JChantThreadStates.push(new Boolean(state));
	}

	private void pushCaller(Object caller)
	{
		currentCallers.push(caller);
	}

	/**
	 * Appends, so the object registered first is the one run() pumps on every pass. It does not
	 * take the monitor, so it can add while the worker is mid-pass.
	 */
	public void register(Object obj)
	{
		callers.addElement(obj);
	}

	/**
	 * Takes the monitor, so it waits until the worker pauses. Removing the last object makes the
	 * worker return at the top of its next pass.
	 */
	public synchronized void unregister(Object obj)
	{
		callers.removeElement(obj);
	}

	/**
	 * Synchronized for the whole life of the worker, so the worker owns the monitor except inside
	 * wait(250). Each pass pumps the first registered object's messages, pauses, runs the request
	 * on top if there is one, and releases that request's caller.
	 */
	public synchronized void run()
	{
		while (true)
		{
			// Clears the thread, the shared instance and bInitialized. A later post therefore
			// starts a fresh thread, and a later Init creates a new shared instance.
			if (callers.isEmpty())
			{
				TChantThread = null;
				oJChantThread = null;
				bInitialized = false;

				return;
			}

			// Read once the request on top is known. A pass that throws drops that request and
			// releases its caller, and the worker goes on.
			int method2check = NoDispatchMessage;
			Object [] UF = null;

			try
			{

			// Only the first registered object is pumped, and its OSDispatchMessage runs on this
			// thread before any queued request is looked at.
			if (JChantTTS.class.isInstance(callers.firstElement()))
			{
				oJChantTTS = (JChantTTS) callers.firstElement();

				// Every native call in this method passes the target's toString() first and then
				// the target itself.
				oJChantTTS.OSDispatchMessage(oJChantTTS.toString(), oJChantTTS);

				try
				{
					// A pause of up to 250 ms per pass limits how often the loop pumps messages.
					// The worker waits on this monitor, which it holds for the rest of the pass,
					// so requests are pushed only here; a post ends the pause early.
					wait(250);
				}
				catch (InterruptedException e)
				{
				}
			}
			else if (JChantSR.class.isInstance(callers.firstElement()))
			{
				// The same pumping and pause when the first registered object is a recognizer.
				oJChantSR = (JChantSR) callers.firstElement();

				oJChantSR.OSDispatchMessage(oJChantSR.toString(), oJChantSR);

				try
				{
					wait(250);
				}
				catch (InterruptedException e)
				{
				}
			}

			// With no request queued this is skipped and the objects set above are kept; otherwise
			// the request's own target replaces them, so the pumped object and the called object
			// can differ.
			if (!currentCallers.empty())
			{
				if (JChantTTS.class.isInstance(currentCallers.peek()))
				{
					oJChantTTS = (JChantTTS) currentCallers.peek();
				}
				else
				{
				if (JChantSR.class.isInstance(currentCallers.peek()))
				{
					oJChantSR = (JChantSR) currentCallers.peek();
				}
				}
			}

			// With nothing queued this peeks the constructor's bottom entry, NoDispatchMessage,
			// which matches no case, so the pass ends without popping anything.
			method2check = ((Integer) methods.peek()).intValue();

			// A case posted with arguments reads them from callerArgs.peek(); the cases for
			// argument-free codes read nothing. Each call is followed by a pop and release, except
			// in the event cases, which only pop.
			switch (method2check)
			{
				// JChantSR methods

				case ChantSRAddResource:

					// For example, AddResource expects {Integer, Integer, String}. A shorter array
					// or other element types throw here, and the catch below pops the request and
					// releases its caller.
					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.AddResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), (String)UF[2]);

					postCallerThreadWithArgs();

					break;

				case ChantSRAnswerCall:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.AnswerCall(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRCorrectWords:

					UF = ((Object[])callerArgs.peek());

					// Four entries: two Integers, a String and an Integer.
					if (UF != null)
						oJChantSR.CorrectWords(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), (String)UF[2], ((Integer)UF[3]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRDefineResource:

					UF = ((Object[])callerArgs.peek());

					// The two zero arguments are fixed here rather than read from UF, so UF's five
					// entries fill the third to fifth and the last two argument slots.
					if (UF != null)
						oJChantSR.DefineResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), (String)UF[1], ((Integer)UF[2]).intValue(), 0, 0, ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRDisableResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.DisableResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRDisableRule:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.DisableRule(oJChantSR.toString(), oJChantSR, (String)UF[0], ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRDisconnectCall:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.DisconnectCall(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSREnableResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.EnableResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSREnableResourceExclusive:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.EnableResourceExclusive(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSREnableRule:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.EnableRule(oJChantSR.toString(), oJChantSR, ((String)UF[0]), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRExportResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.ExportResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]), ((String)UF[2]), ((String)UF[3]), ((Integer)UF[4]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGeneratePhonemes:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GeneratePhonemes(oJChantSR.toString(), oJChantSR, (String)UF[0], ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetNumberProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetResourceCount:

					UF = ((Object[])callerArgs.peek());

					// The recognizer form takes three Integers; the synthesizer form below takes
					// two.
					if (UF != null)
						oJChantSR.GetResourceCount(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetResourceByteArrayProperty:

					UF = ((Object[])callerArgs.peek());

					// The four resource property getters here each take four Integers, where their
					// synthesizer forms take three.
					if (UF != null)
						oJChantSR.GetResourceByteArrayProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetResourceLargeNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetResourceLargeNumberProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetResourceNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetResourceNumberProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetResourceStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetResourceStringProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetStringProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGetVocabType:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetVocabType(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementAddChild:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementAddChild(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementCreate:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementCreate(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]));

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementDelete:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementDelete(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementGetAttribute:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementGetAttribute(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]));

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementInsertBefore:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementInsertBefore(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementSave:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementSave(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]));

					postCallerThreadWithArgs();

					break;

				case ChantSRGrammarElementSetAttribute:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GrammarElementSetAttribute(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]), ((String)UF[2]));

					postCallerThreadWithArgs();

					break;

				case ChantSRImportResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.ImportResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]), ((String)UF[2]));

					postCallerThreadWithArgs();

					break;

				case ChantSRInvokeResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.InvokeResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRIsResourceEnabled:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.IsResourceEnabled(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRIsSupported:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.IsSupported(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRPauseRecording:

					// Argument-free: nothing was pushed to callerArgs for this request, so nothing
					// is read from it or popped.
					oJChantSR.PauseRecording(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRPlaybackWords:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.PlaybackWords(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRRegisterCallback:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.RegisterCallback(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRRemoveResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.RemoveResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((String)UF[2]));

					postCallerThreadWithArgs();

					break;

				case ChantSRResumeRecording:

					oJChantSR.ResumeRecording(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRRetainResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.RetainResource(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRSetCallbackFunction:

					oJChantSR.SetCallbackFunction(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRSetMicOn:

					UF = ((Object[])callerArgs.peek());

					// UF[0] must be a Boolean here, unlike the Integer flags most cases read.
					if (UF != null)
						oJChantSR.SetMicOn(oJChantSR.toString(), oJChantSR, ((Boolean)UF[0]).booleanValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRSetNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.SetNumberProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRSetStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.SetStringProperty(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((String)UF[1]));

					postCallerThreadWithArgs();

					break;

				case ChantSRShowDialog:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.ShowDialog(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((String)UF[2]), ((String)UF[3]));

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording1:

					UF = ((Object[])callerArgs.peek());

					// Each StartRecording case reads eight entries; in this one all eight are
					// Integers.
					if (UF != null)
						oJChantSR.StartRecording1(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue(), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording2:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.StartRecording2(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((String)UF[4]), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording3:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.StartRecording3(oJChantSR.toString(), oJChantSR, ((String)UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue(), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording4:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.StartRecording4(oJChantSR.toString(), oJChantSR, ((String)UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((String)UF[4]), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording5:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.StartRecording5(oJChantSR.toString(), oJChantSR, ((byte[])UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue(), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStartRecording6:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.StartRecording6(oJChantSR.toString(), oJChantSR, ((byte[])UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((String)UF[4]), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRStopRecording:

					oJChantSR.StopRecording(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRUnregisterCallback:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.UnregisterCallback(oJChantSR.toString(), oJChantSR, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantSRDelete:

					oJChantSR.Delete(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRGetOwnerHandleFor:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantSR.GetOwnerHandleFor(oJChantSR.toString(), oJChantSR, ((String)UF[0]));

					postCallerThreadWithArgs();

					break;

				case ChantSROSDispatchMessage:

					// A posted OSDispatchMessage pumps the request's own target, which can differ
					// from the first registered object pumped at the top of the pass.
					oJChantSR.OSDispatchMessage(oJChantSR.toString(), oJChantSR);

					postCallerThread();

					break;

				case ChantSRHasEvent:

					UF = ((Object[]) callerArgs.peek());

					// UF holds the JChantSREvents listener and the two values passed to it; a null
					// listener means the request is only dropped.
					if (UF != null)
					{
						JChantSREvents oJChantSREvents = (JChantSREvents) UF[0];
						Object obj0 = UF[1];
						Object obj1 = UF[2];

						if (oJChantSREvents != null)
						{
							oJChantSREvents.hasEvent(obj0, obj1);
						}
					}

					// Pops only: callerThreadSuspended is not cleared and no one is notified, so
					// nothing here releases a blocking post.
					popFunctionWithArgs();

					break;

				case ChantSRFireCommandTableEvent:

					UF = ((Object[]) callerArgs.peek());

					if (UF != null)
					{
						JCommandTable oJCommandTable = (JCommandTable) UF[0];

						if (oJCommandTable != null)
						{
							// UF[1] must be a String and UF[2] an Integer.
							oJCommandTable.fireCommandTableEvent((String) UF[1], ((Integer) UF[2]).intValue());
						}
					}

					popFunctionWithArgs();

					break;

				// Same layout as the command table event, with the values passed to
				// fireFocusControlEvent instead.
				case ChantSRFireFocusControlEvent:

					UF = ((Object[]) callerArgs.peek());

					if (UF != null)
					{
						JCommandTable oJCommandTable = (JCommandTable) UF[0];

						if (oJCommandTable != null)
						{
							oJCommandTable.fireFocusControlEvent((String) UF[1], ((Integer) UF[2]).intValue());
						}
					}

					popFunctionWithArgs();

					break;

					// JChantTTS methods

				case ChantTTSAnswerCall:

					// The synthesizer cases follow the recognizer ones above, but call oJChantTTS.
					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.AnswerCall(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSDefineResource:

					UF = ((Object[])callerArgs.peek());

					// The same fixed zeros as in the recognizer form of DefineResource.
					if (UF != null)
						oJChantTTS.DefineResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), (String)UF[1], ((Integer)UF[2]).intValue(), 0, 0, ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSDisableResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.DisableResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSDisconnectCall:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.DisconnectCall(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSEnableResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.EnableResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSExportResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.ExportResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((String)UF[1]), ((String)UF[2]), ((String)UF[3]), ((Integer)UF[4]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetNumberProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetResourceCount:

					// Two Integers here, one fewer than in the recognizer form.
					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetResourceCount(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetResourceByteArrayProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetResourceByteArrayProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetResourceLargeNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetResourceLargeNumberProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetResourceNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetResourceNumberProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetResourceStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetResourceStringProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSGetStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetStringProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSImportResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.ImportResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((String)UF[1]), ((String)UF[2]));

					postCallerThreadWithArgs();

					break;

				case ChantTTSInvokeResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.InvokeResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSIsResourceEnabled:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.IsResourceEnabled(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSIsSupported:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.IsSupported(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSPausePlayback:

					oJChantTTS.PausePlayback(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSRegisterCallback:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.RegisterCallback(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSRemoveResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.RemoveResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSResumePlayback:

					oJChantTTS.ResumePlayback(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSRetainResource:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.RetainResource(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSSetCallbackFunction:

					oJChantTTS.SetCallbackFunction(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSSetMuteOn:

					UF = ((Object[])callerArgs.peek());

					// UF[0] must be a Boolean.
					if (UF != null)
						oJChantTTS.SetMuteOn(oJChantTTS.toString(), oJChantTTS, ((Boolean)UF[0]).booleanValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSSetNumberProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.SetNumberProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSSetStringProperty:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.SetStringProperty(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((String)UF[1]));

					postCallerThreadWithArgs();

					break;

				case ChantTTSShowDialog:

					UF = ((Object[])callerArgs.peek());

					// Three entries, one String fewer than in the recognizer form of ShowDialog.
					if (UF != null)
						oJChantTTS.ShowDialog(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue(), ((Integer)UF[1]).intValue(), ((String)UF[2]));

					postCallerThreadWithArgs();

					break;

				case ChantTTSStartPlayback1:

					UF = ((Object[])callerArgs.peek());

					// A String first and seven Integers after it.
					if (UF != null)
						oJChantTTS.StartPlayback1(oJChantTTS.toString(), oJChantTTS, ((String)UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue(), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSStartPlayback2:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.StartPlayback2(oJChantTTS.toString(), oJChantTTS, ((byte[])UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((Integer)UF[4]).intValue(), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSStartPlayback3:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.StartPlayback3(oJChantTTS.toString(), oJChantTTS, ((String)UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((String)UF[4]), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSStartPlayback4:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.StartPlayback4(oJChantTTS.toString(), oJChantTTS, ((byte[])UF[0]), ((Integer)UF[1]).intValue(), ((Integer)UF[2]).intValue(), ((Integer)UF[3]).intValue(), ((String)UF[4]), ((Integer)UF[5]).intValue(), ((Integer)UF[6]).intValue(), ((Integer)UF[7]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSStopPlayback:

					oJChantTTS.StopPlayback(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSUnregisterCallback:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.UnregisterCallback(oJChantTTS.toString(), oJChantTTS, ((Integer)UF[0]).intValue());

					postCallerThreadWithArgs();

					break;

				case ChantTTSDelete:

					oJChantTTS.Delete(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSGetOwnerHandleFor:

					UF = ((Object[])callerArgs.peek());

					if (UF != null)
						oJChantTTS.GetOwnerHandleFor(oJChantTTS.toString(), oJChantTTS, ((String)UF[0]));

					postCallerThreadWithArgs();

					break;

				case ChantTTSOSDispatchMessage:

					oJChantTTS.OSDispatchMessage(oJChantTTS.toString(), oJChantTTS);

					postCallerThread();

					break;

				case ChantTTSHasEvent:

					UF = ((Object[]) callerArgs.peek());

					if (UF != null)
					{
						// UF holds the JChantTTSEvents listener and its two values; a null
						// listener means the request is only dropped.
						JChantTTSEvents oJChantTTSEvents = (JChantTTSEvents) UF[0];
						Object obj0 = UF[1];
						Object obj1 = UF[2];
						if (oJChantTTSEvents != null)
						{
							oJChantTTSEvents.hasEvent(obj0, obj1);
						}
					}

					// Pops only, like the recognizer event cases, so nothing here releases a
					// blocking post.
					popFunctionWithArgs();

					break;
			}
			}
			catch (Throwable e)
			{
				// Any Throwable from a pass lands here, including one from a native call or a bad
				// cast of UF. The trace is printed and the loop goes on.
				e.printStackTrace();

				// Chooses the pops from the code read before the failure, matching what that case
				// would have popped, so the stacks stay aligned and any blocking caller is
				// released.
				switch (method2check)
				{
					// Thrown before a request was read: there is nothing to drop.
					case NoDispatchMessage:
						break;

					// Event requests only pop.
					case ChantSRHasEvent:
					case ChantSRFireCommandTableEvent:
					case ChantSRFireFocusControlEvent:
					case ChantTTSHasEvent:
						popFunctionWithArgs();
						break;

					// A request with arguments has read them into UF before its call.
					default:
						// UF is set only by cases that read arguments, so a failing AddResource
						// pops all four stacks, while a failing StopRecording, with UF still null,
						// pops three.
						if (UF != null)
							postCallerThreadWithArgs();
						else
							postCallerThread();
						break;
				}
			}
		}
	}
}
