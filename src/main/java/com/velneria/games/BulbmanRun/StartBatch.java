package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Config;
import com.batch.android.Feature;
import com.batch.android.Offer;
import com.batch.android.Resource;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Lua usage: startBatch(listener, apiKey); the listener later receives a boolean for REMOVEADS and
 * the COINS quantity from a redeemed offer.
 */
public class StartBatch implements NamedJavaFunction{
	private static final String LOG_TAG = "StartBatch";
	/**
	 * Static and reset on every call, so a newer call replaces the dispatcher used by an older
	 * listener.
	 */
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	private String featureReference = "REMOVEADS";
	private String resourceReference = "COINS";
	private boolean removeAds = false;	
	private int coinsAmount = 0;
	
	@Override
	public String getName() {
		// Must return the function name that Lua calls this function by
		return "startBatch";
	}
	
	@Override
	public int invoke(final LuaState luaState) {
		try{
			// Clears results left over from an earlier call.
			dispatcher = null;
			removeAds = false;
			coinsAmount = 0;
			
			final int luaFunctionStackIndex = 1;
			
			// Make sure we have the listener
			try {
				luaState.checkType( luaFunctionStackIndex, LuaType.FUNCTION);
			}
			catch ( Exception ex ) {
				ex.printStackTrace();
				return 0;
			}
			
			// Create a reference to the listener Lua function
			luaState.pushValue( luaFunctionStackIndex );
			// Pins the listener in the registry; it is not released, so every redeemed offer
			// reaches it.
			final int luaFunctionReferenceKey = luaState.ref( LuaState.REGISTRYINDEX );
			
			// Create a task dispatcher used for sending our results
			dispatcher = new CoronaRuntimeTaskDispatcher( luaState );			
			
			String apiKey = luaState.checkString(2);
	    	Batch.setConfig(new Config(apiKey));
	    	
	        final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
	        
			coronaActivity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					// A runtime task that stores the results of the offer it was sent for
					// The Corona runtime will call this task's executeUsing() method on its own thread.
					class ResultTask implements CoronaRuntimeTask {
						private final boolean removeAds = StartBatch.this.removeAds;
						private final int coinsAmount = StartBatch.this.coinsAmount;

						@Override
						public void executeUsing(CoronaRuntime runtime) {
							try { 
								LuaState L = runtime.getLuaState();
								L.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey );
								
								L.pushBoolean(removeAds);
								L.pushInteger(coinsAmount);
								Log.w(LOG_TAG, "set param");
								// Two arguments, in order: removeAds, then coinsAmount.
								L.call( 2, 0 );
							}
							catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					
			        final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
					if(coronaActivity != null){
						// The listener is set before Batch.onStart so that offers redeemed during
						// start are not missed.
						Batch.Unlock.setUnlockListener(new BatchUnlockListener() {
							
							@Override
							public void onRedeemAutomaticOffer(Offer offer) {
								removeAds = false;
								coinsAmount = 0;
								for (Feature feature : offer.getFeatures()) {
									if(featureReference.equals(feature.getReference())){
										removeAds = true;
									}
								}
								for (Resource resource : offer.getResources()) {
									if(resourceReference.equals(resource.getReference())){
										// If the offer holds several COINS resources, the last
										// one's quantity wins rather than a sum.
										coinsAmount = resource.getQuantity();
									}
								}								
								Log.w(LOG_TAG, "RedeemCode Automaticly Success");
								dispatcher.send(new ResultTask());
							}
						});
						Batch.onStart(coronaActivity);
					}
					
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return 0;
	}	
}
