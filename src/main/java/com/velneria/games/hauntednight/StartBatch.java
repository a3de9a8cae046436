/*
 * Exposes a Lua function that starts Batch and reports unlocked offers to a Lua callback. Lua
 * passes the callback first and the string for the Batch Config second. In order, the callback
 * goes into the Lua registry, an unlock listener is registered, the config is set, Batch.onStart
 * runs with the Corona activity, and a restore is requested. Automatic offers and a successful
 * restore both fill the shared result fields and send a ResultTask, which calls the callback on
 * the Corona runtime with offer reference, remove-ads flag, coin amount and diamond amount. A
 * failed restore is only logged and does not call back.
 */
package com.velneria.games.hauntednight;

import android.util.Log;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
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

public class StartBatch implements NamedJavaFunction
{
	private static final String LOG_TAG = "Batch";
	
	/**
	 * Static and replaced on each invoke. The listeners of a call send its own callback's tasks.
	 */
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	private String reference = "";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	private int diamondsAmount = 0;
	
	/**
	 * Matched with List.contains, so a reference must equal one of these exactly, case included.
	 */
	private static final List<String> featureReference_RemoveAds = Arrays.asList(new String[] { "REMOVEAD", "REMOVEADS"});
	private static final List<String> resourceReference_Coin = Arrays.asList(new String[] { "COIN", "COINS", "GOLD", "GOLDS"});
	private static final List<String> resourceReference_Diamond = Arrays.asList(new String[] { "DIAMOND", "DIAMONDS", "GEM", "GEMS"});
	
	@Override
	public String getName()
	{
		return "startBatch";
	}
	
	@Override
	public int invoke(final LuaState L)
	{
		try
		{
			dispatcher = null;
			
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
			
			final int luaFunctionStackIndex = 1;
			
			try
			{
				// If the first argument is not a function, the call returns before any listener,
				// config or onStart, so Batch is not started by this call.
				L.checkType(luaFunctionStackIndex, LuaType.FUNCTION);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				return 0;
			}
			
			L.pushValue(luaFunctionStackIndex);
			// The task never releases this reference, so the same callback can run for every
			// automatic offer and again for the restore.
			final int luaFunctionReferenceKey = L.ref(LuaState.REGISTRYINDEX);
			
			dispatcher = new CoronaRuntimeTaskDispatcher(L);
			
			// Each offer or restore sends its own task, holding the values it was sent with.
			class ResultTask implements CoronaRuntimeTask
			{
				private final String reference = StartBatch.this.reference;
				private final boolean removeAds = StartBatch.this.removeAds;
				private final int coinsAmount = StartBatch.this.coinsAmount;
				private final int diamondsAmount = StartBatch.this.diamondsAmount;

				public void executeUsing(CoronaRuntime runtime)
				{
					try
					{
						LuaState L = runtime.getLuaState();
						L.rawGet(LuaState.REGISTRYINDEX, luaFunctionReferenceKey);
						L.pushString(reference);
						L.pushBoolean(removeAds);
						L.pushInteger(coinsAmount);
						L.pushInteger(diamondsAmount);
						// Four arguments in push order, no results. A restore holding a REMOVEADS
						// feature calls back with ("", true, 0, 0).
						L.call(4, 0);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			}
			
			Batch.Unlock.setUnlockListener(new BatchUnlockListener()
	        {
	            @Override
	            public void onRedeemAutomaticOffer(Offer offer)
	            {
	            	// Reset values
	    			reference = "";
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
						// An offer with GOLD 200 and DIAMOND 3 gives 200 coins and 3 diamonds; a
						// second matching coin resource replaces the first amount rather than
						// adding to it.
						int amount = resource.getQuantity();
						
						if(resourceReference_Coin.contains(resourceRef)) {
							coinsAmount = amount;
						}
						if(resourceReference_Diamond.contains(resourceRef)) {
							diamondsAmount = amount;
						}
					}

					Log.w(LOG_TAG, String.format("Automatically [%1$s]", reference));
					dispatcher.send(new ResultTask());
	            }
	        });
			
			// Creates a Config and load it
			Batch.setConfig(new Config(L.checkString(2)));
			
			// Logs only whether an API key is set, never the key itself.
			Log.w(LOG_TAG, String.format("Config: %1$s", Batch.getAPIKey() == null ? "null" : "set"));
			
			// Starts Batch
			// This MUST BE called !
			Batch.onStart(CoronaEnvironment.getCoronaActivity());
			
			// Restores previously unlocked features
			Batch.Unlock.restore(new BatchRestoreListener() {
	            @Override
	            public void onRestoreSucceed(List<Feature> features) {
	            	// Reset values
	            	reference = "";
	    			removeAds = false;
	    			coinsAmount = 0;
	    			diamondsAmount = 0;
	    			
					// An empty list still calls back, with ("", false, 0, 0).
					if (!features.isEmpty()) {
						
						for (Feature feature : features) {
							
							String featureRef = feature.getReference();
							
							if(featureReference_RemoveAds.contains(featureRef)) {
								removeAds = true;
							}
						}
						Log.w(LOG_TAG, "Restore success");
					} else {
						Log.w(LOG_TAG, "Restore success, but features list is empty");
					}
					dispatcher.send(new ResultTask());
	            }
	            @Override
	            public void onRestoreFailed(FailReason reason) {
	            	// No task is sent here, so the callback does not run for a failed restore.
	            	Log.w(LOG_TAG, "Restore failed: " + reason);
	            }
	        });
		}
		catch (Exception ex)
		{
			// Exceptions are only logged, and 0 means Lua gets no return values; results arrive
			// only through the callback.
			ex.printStackTrace();
		}
		return 0;
	}
}

// ----------------------------------------------------------------------------
