package com.velneria.games.BulbmanRun;

import android.util.Log;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.batch.android.Batch;
import com.batch.android.BatchRestoreListener;
import com.batch.android.Config;
import com.batch.android.FailReason;
import com.batch.android.Feature;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.List;

/**
 * Lua usage: restoreBatch(listener, appKey); the listener later receives one boolean telling
 * whether the REMOVEADS feature was restored.
 */
public class RestoreBatch implements NamedJavaFunction{
	private static final String LOG_TAG = "RestoreBatch";
	/**
	 * Static and reset on every call, so a second call before the first finishes replaces the
	 * dispatcher; each restore still sends its own call's task.
	 */
	private static CoronaRuntimeTaskDispatcher dispatcher = null;
	
	private String featureReference = "REMOVEADS";
	private boolean removeAds = false;	
		
	@Override
	public String getName() {
		// Must return the function name that Lua calls this function by
		return "restoreBatch";
	}
	
	@Override
	public int invoke(final LuaState luaState) {
		try{
			// Clears results left over from an earlier call.
			dispatcher = null;
			removeAds = false;
			
			final int luaFunctionStackIndex = 1;
			
			// Make sure we have the listener
			try {
				luaState.checkType( luaFunctionStackIndex, LuaType.FUNCTION);
			}
			catch ( Exception ex ) {
				ex.printStackTrace();
				// Returns without error to Lua when the first argument is not a function.
				return 0;
			}
			
			// Create a reference to the listener Lua function
			luaState.pushValue( luaFunctionStackIndex );
			// Pins the listener in the registry so it survives until the task runs; the task
			// unrefs it, so each reference is used once.
			final int luaFunctionReferenceKey = luaState.ref( LuaState.REGISTRYINDEX );
			
			// Create a task dispatcher used for sending our results
			dispatcher = new CoronaRuntimeTaskDispatcher( luaState );			
			
			String appKey = luaState.checkString(2);
	    	Batch.setConfig(new Config(appKey));
	    	
	        final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
	        
			coronaActivity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					// A runtime task that stores the results it was sent with
					// The Corona runtime will call this task's executeUsing() method on its own thread.
					class ResultTask implements CoronaRuntimeTask {
						private final boolean removeAds = RestoreBatch.this.removeAds;

						@Override
						public void executeUsing(CoronaRuntime runtime) {
							try { 
								LuaState L = runtime.getLuaState();
								// Fetches the listener before unref so the registry slot can be
								// freed.
								L.rawGet( LuaState.REGISTRYINDEX, luaFunctionReferenceKey );
								L.unref( LuaState.REGISTRYINDEX, luaFunctionReferenceKey );		
								
								L.pushBoolean(removeAds);								
								L.call( 1, 0 );
							}
							catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
					
			        final CoronaActivity coronaActivity = CoronaEnvironment.getCoronaActivity();
					if(coronaActivity != null){
						Batch.onStart(coronaActivity);
						Batch.Unlock.restore(new BatchRestoreListener() {
							
							@Override
							public void onRestoreSucceed(List<Feature> features) {
								// The listener is called only when at least one feature comes
								// back; empty or failed restores never call back, so the registry
								// reference stays held.
								removeAds = false;
								if(features != null && features.size() > 0){
									for (Feature feature : features) {
										if(featureReference.equals(feature.getReference())){
											removeAds = true;
										}
									}
									Log.w(LOG_TAG, "Batch restore success");
									dispatcher.send(new ResultTask());
								} else {
									Log.w(LOG_TAG, "Batch restore success, but features list is empty");
								}
							}
							
							@Override
							public void onRestoreFailed(FailReason failReason) {
								Log.w(LOG_TAG, "Batch restore failed: " + failReason);
							}
						});
					}
					
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		return 0;
	}	
}
