package com.velneria.technologies.general.TowerDefence02;

import android.util.Log;

import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;

import java.util.Arrays;
import java.util.List;

/**
 * Starts Batch and reports redeemed offers and restored features to a Lua listener.
 * @see com.batch.android.Batch
 */
public class StartBatch implements com.naef.jnlua.NamedJavaFunction {
  /**
   * Plugin debug tag
   */
  private static final String LOG_TAG = "Batch";

	/**
	 * Feature and resource references recognized in Batch offers.
	 */
	private static final List<String> featureReference_RemoveAds = Arrays.asList("REMOVEAD", "REMOVEADS");
	/**
	 * Matching uses List.contains, so references must equal one of these strings exactly, case
	 * included.
	 */
	private static final List<String> resourceReference_Coin = Arrays.asList("COIN", "COINS", "GOLD", "GOLDS");
	private static final List<String> resourceReference_Diamond = Arrays.asList("DIAMOND", "DIAMONDS", "GEM", "GEMS"); 
	
	private static com.ansca.corona.CoronaRuntimeTaskDispatcher dispatcher = null;
	/**
	 * These fields hold the latest event's values; each task that is sent takes a copy of them.
	 */
	private String reference = "";
	private boolean removeAds = false;
	private int coinsAmount = 0;
	private int diamondsAmount = 0;

	//Name of the function as seen from Lua.
	@Override
	public String getName() { return "startBatch"; }

	@Override
	public int invoke(com.naef.jnlua.LuaState luaState) {
		try {
			// The static dispatcher is replaced on every call; each listener sends its own call's
			// task.
			dispatcher = null;
			reference = "";
			removeAds = false;
			coinsAmount = 0;
			diamondsAmount = 0;
		    
			int listenerIndex = 1;

	    //check to make sure that the first argument is a listener function.
	    try {
	        luaState.checkType(listenerIndex, com.naef.jnlua.LuaType.FUNCTION);
	    }
	    catch (Exception ex) { ex.printStackTrace(); return 0; }//no callback defined...

	    luaState.pushValue(listenerIndex);
	    final int luaFunctionKey = luaState.ref(com.naef.jnlua.LuaState.REGISTRYINDEX);

	    //Used to run the callback task on the Corona runtime thread.
	    dispatcher = new com.ansca.corona.CoronaRuntimeTaskDispatcher(luaState);

			//***************************************
			//Calls the Lua listener with (reference, removeAds, coinsAmount, diamondsAmount).
			//The registry reference is kept, the listener can be called several times.
			//Each event sends its own task, holding the values it was sent with.
			class ResultTask implements com.ansca.corona.CoronaRuntimeTask {
		    	private final String reference = StartBatch.this.reference;
		    	private final boolean removeAds = StartBatch.this.removeAds;
		    	private final int coinsAmount = StartBatch.this.coinsAmount;
		    	private final int diamondsAmount = StartBatch.this.diamondsAmount;

		    	@Override
		    	public void executeUsing(com.ansca.corona.CoronaRuntime runtime) {
		            try {
		                com.naef.jnlua.LuaState L = runtime.getLuaState();
		                // The key is never unref'd, so the listener stays callable for every
		                // redeem and restore event.
		                L.rawGet(com.naef.jnlua.LuaState.REGISTRYINDEX, luaFunctionKey);
		               	L.pushString(reference);
		               	L.pushBoolean(removeAds);
		               	L.pushInteger(coinsAmount);
		               	L.pushInteger(diamondsAmount);
		               	L.call(4, 0);
		            }
		            catch (Exception ex) { ex.printStackTrace(); }
		    	}
		    }
		    //***************************************
			
			//the second argument is the Batch API key
		    String APIKEY = luaState.checkString(2);
		    Config config = new Config(APIKEY);
	        Batch.setConfig(config);
	        Log.w(LOG_TAG, "Config: set");
			// The unlock listener is set before Batch.onStart, so offers redeemed during start
			// reach it.
			Batch.Unlock.setUnlockListener(new BatchUnlockListener() {
				/**
				 * Collects the features and resources of the redeemed offer and sends them to Lua.
				 * 
				 * @param offer the redeemed offer.
				 */
				@Override
				public void onRedeemAutomaticOffer(Offer offer) {
					// Values are reset per offer, so an offer without coins or diamonds reports 0
					// and not a previous amount.
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					reference = offer.getOfferReference();
					
					for (Feature feature : offer.getFeatures()) {
						String featureRef = feature.getReference();
						// The feature value is read but not used; only the reference decides
						// removeAds.
						feature.getValue();
						if (featureReference_RemoveAds.contains(featureRef)) {
							removeAds = true;
						}
					}
					
					for (Resource resource : offer.getResources()) {
						String resourceRef = resource.getReference();
						int amount = resource.getQuantity();
						if (resourceReference_Coin.contains(resourceRef)) {
							// If several coin references appear in one offer, the last one read
							// wins; amounts are not summed.
							coinsAmount = amount;
						}
						else if (resourceReference_Diamond.contains(resourceRef)) {
							diamondsAmount = amount;
						}
					}
					
			        Log.w(LOG_TAG, String.format("Automatically [%1$s]", reference));
					dispatcher.send(new ResultTask());//to LuA again...
				}
			});
			Batch.onStart(com.ansca.corona.CoronaEnvironment.getCoronaActivity());
			
			// Restore runs after onStart; a success sends the task even with no features, so Lua
			// gets ("", false, 0, 0).
			Batch.Unlock.restore(new BatchRestoreListener() {
				@Override
				public void onRestoreSucceed(List <Feature> features) {
					reference = "";
					removeAds = false;
					coinsAmount = 0;
					diamondsAmount = 0;
					if (!features.isEmpty()) {
						for (Feature feature : features) {
							if (featureReference_RemoveAds.contains(feature.getReference())) {
								removeAds = true;
							}
						}
						Log.w(LOG_TAG, "Restore success");
					}
					else{ Log.w(LOG_TAG, "Restore success, but features list is empty"); }
					
					//restored features carry no offer reference, so reference stays ""
					dispatcher.send(new ResultTask());//to LuA again...
				}

				@Override
				public void onRestoreFailed(FailReason reason) {
					Log.w(LOG_TAG, "Restore failed: " + reason);
				}
			});
		}
		catch (Exception ex) { ex.printStackTrace(); }//LuA correct...
        
		// Returns nothing to Lua; results arrive only through the listener, possibly many times.
		return 0;
	}//end local function

}//end local class NamedJavaFunction
