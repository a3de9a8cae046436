/*
 * Exposes a Lua function that redeems a promo code through Batch and reports the outcome to a Lua
 * callback. Lua passes the callback first and the code string second. The callback is stored in
 * the Lua registry, a CoronaRuntimeTaskDispatcher is made, and the function returns at once. When
 * Batch answers, the listener fills the shared result fields and sends a ResultTask, which runs on
 * the Corona runtime and calls the callback with error, offer reference, remove-ads flag, coin
 * amount and diamond amount.
 */
package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchCodeListener;
import com.batch.android.CodeErrorInfo;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Arrays;
import java.util.List;

// ----------------------------------------------------------------------------

public class RedeemCodeBatch implements NamedJavaFunction
{
	private static final String LOG_TAG = "Batch";
	
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	/**
	 * The result being collected. Each answer clears it first, and the task it sends takes a copy,
	 * so a later call does not change what a pending one reports.
	 */
	private String error = "";
	private String reference = "";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	private int diamondsAmount = 0;
	
	/**
	 * Matched with List.contains, so a reference must equal one of these strings exactly:
	 * "REMOVEADS" matches, "RemoveAds" does not.
	 */
	private static final List<String> featureReference_RemoveAds = Arrays.asList(new String[] { "REMOVEAD", "REMOVEADS"});
	private static final List<String> resourceReference_Coin = Arrays.asList(new String[] { "COIN", "COINS", "GOLD", "GOLDS"});
	private static final List<String> resourceReference_Diamond = Arrays.asList(new String[] { "DIAMOND", "DIAMONDS", "GEM", "GEMS"});
	
	@Override
	public String getName()
	{
		return "redeemCodeBatch";
	}
	
	@Override
	public int invoke(final LuaState L)
	{
		try
		{
			// The dispatcher is static, so a second call replaces the one a pending redemption
			// uses.
			dispatcher = null;
			
			error = "";
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
			final int luaFunctionStackIndex = 1;
			
			try
			{
				// If the first argument is not a function, the call returns before storing
				// anything, so no callback will run.
				L.checkType(luaFunctionStackIndex, LuaType.FUNCTION);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return 0;
			}
			
			L.pushValue(luaFunctionStackIndex);
			// The registry keeps the function alive after invoke returns, since Batch answers
			// later; the task uses this key to fetch it.
			final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
			
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			
			// Each answer sends its own task, with this call's callback and the answer's values.
			class ResultTask implements CoronaRuntimeTask
			{
				private final String error = RedeemCodeBatch.this.error;
				private final String reference = RedeemCodeBatch.this.reference;
				private final boolean removeAds = RedeemCodeBatch.this.removeAds;
				private final int coinsAmount = RedeemCodeBatch.this.coinsAmount;
				private final int diamondsAmount = RedeemCodeBatch.this.diamondsAmount;

				public void executeUsing(CoronaRuntime runtime)
				{
					try
					{
						LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						// The reference is dropped after its first use: each call answers once.
						L.unref(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						L.pushString(error);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						L.pushInteger(diamondsAmount);
						// Five arguments in push order, no results. A failure with no error info
						// calls back with ("SERVER_ERROR", "", false, 0, 0).
						L.call(5, 0);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
			
			// A failed check here throws into the outer catch, which logs it; no redemption is
			// started.
			String promocode = L.checkString(2);
			
			Log.w(LOG_TAG, String.format("Redeem Code [%1$s]", promocode));

			Batch.Unlock.redeemCode(promocode, new BatchCodeListener() {
				@Override
				public void onRedeemCodeSuccess(String code, Offer offer) {

					error = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					// This string is the offer reference you defined on your dashboard
					reference = offer.getOfferReference();

					// Get features
					for (Feature feature : offer.getFeatures()) {

						String featureRef = feature.getReference();
						feature.getValue();
						
						if(featureReference_RemoveAds.contains(featureRef)) {
							removeAds = true;
						}
					}

					// Get resources
					for (Resource resource : offer.getResources()) {
						// Your currency
						String resourceRef = resource.getReference();
						// An offer with COIN 100 and GEMS 5 gives coinsAmount 100 and
						// diamondsAmount 5. Two resources matching one list overwrite rather than
						// add: COIN 100 then GOLD 50 leaves 50.
						int amount = resource.getQuantity();
						
						if(resourceReference_Coin.contains(resourceRef)) {
							coinsAmount = amount;
						}
						if(resourceReference_Diamond.contains(resourceRef)) {
							diamondsAmount = amount;
						}
					}
					Log.e(LOG_TAG, "Redeem Code Success: " + reference);
					dispatcher.send(new ResultTask());
				}

				@Override
				public void onRedeemCodeFailed(String promocode, FailReason reason, CodeErrorInfo infos) {
					// handle error
					Log.e(LOG_TAG, "Redeem Code Failed: " + promocode);
					Log.e(LOG_TAG, "FailReason = " + (reason == null ? "null" : reason.toString()));
					Log.e(LOG_TAG, "CodeErrorInfo = " + (infos == null ? "null" : infos.getType()));
					
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					// Without error info the callback gets "SERVER_ERROR"; otherwise it gets the
					// string form of the info's type, with an empty reference and zero amounts.
					error = infos == null ? "SERVER_ERROR" : infos.getType().toString();
					dispatcher.send(new ResultTask());
				}
			});
		}
		catch (Exception ex)
		{
			// Exceptions are only logged, and 0 means Lua gets no return values; the result
			// arrives only through the callback.
			ex.printStackTrace();
		}
		return 0;
	}
}

// ----------------------------------------------------------------------------
